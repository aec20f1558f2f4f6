/*
 * Stand-in for the app's content server (Constants.mainURL), which cannot be had here: a small
 * HTTP server on this machine answering GetAntonyms, AntonymsTest and GetDailyWords under
 * /SscMain from stubs/servers/data/content.json. Ids are 1-based places in its lists.
 */
package com.dalsatia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {
	private final HttpServer server;
	private final JSONObject data;

	/** Starts on a free loopback port. */
	public ContentServer() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/servers/data/content.json")),
				StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/SscMain/", this::handle);
		server.start();
	}

	/** The value for Constants.mainURL. */
	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/SscMain";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String body = null;
		try {
			if (path.endsWith("/GetAntonyms")) {
				JSONArray all = data.getJSONArray("antonyms");
				JSONArray after = new JSONArray();
				for (int i = Integer.parseInt(query.get("lastId")); i < all.length(); i++)
					after.put(all.get(i));
				body = after.toString();
			} else if (path.endsWith("/AntonymsTest")) {
				JSONObject tests = data.getJSONObject("tests");
				if (tests.has(query.get("testId")))
					body = tests.getJSONArray(query.get("testId")).toString();
			} else if (path.endsWith("/GetDailyWords")) {
				JSONArray words = data.getJSONArray("dailyWords");
				int lastId = Integer.parseInt(query.get("lastId"));
				if (lastId < words.length()) {
					JSONObject reply = new JSONObject();
					reply.put("dailyWord", words.getJSONObject(lastId).toString());
					reply.put("LastId", String.valueOf(lastId + 1));
					body = reply.toString();
				}
			}
		} catch (Exception e) {
			body = null;
		}
		byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}
}
