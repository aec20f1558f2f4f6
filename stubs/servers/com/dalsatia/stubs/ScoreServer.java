/*
 * Stand-in for the leaderboard's score server (core_utility.Constants.baseUrl), which cannot be
 * had here: a small HTTP server on this machine under /AS-LeaderBoard/ that keeps, in memory, the
 * scores and names it is sent (POST Score, POST Name) and ranks them on GET Score.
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
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	private static class Entry {
		String game, user, level;
		long score, time;
	}

	private final HttpServer server;
	private final List<Entry> scores = new ArrayList<Entry>();
	/** Names by game and user id. */
	private final Map<String, String> names = new HashMap<String, String>();

	/** Starts on a free loopback port. */
	public ScoreServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/AS-LeaderBoard/", this::handle);
		server.start();
	}

	/** The value for the leaderboard's Constants.baseUrl. */
	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/AS-LeaderBoard/";
	}

	public void stop() {
		server.stop(0);
	}

	/** How many scores have been posted. */
	public synchronized int postedScores() {
		return scores.size();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = "";
		int status = 200;
		try {
			if (exchange.getRequestMethod().equals("POST")) {
				Map<String, String> form = ContentServer.query(
						new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				names.put(form.get("GameId") + "/" + form.get("UserId"), form.get("Name"));
				if (path.endsWith("/Score")) {
					Entry entry = new Entry();
					entry.game = form.get("GameId");
					entry.user = form.get("UserId");
					entry.level = form.get("Level");
					entry.score = Long.parseLong(form.get("Score"));
					entry.time = System.currentTimeMillis();
					scores.add(entry);
				}
				body = "{\"status\":\"ok\"}";
			} else if (path.endsWith("/Score")) {
				body = ranking(ContentServer.query(exchange.getRequestURI().getRawQuery())).toString();
			} else {
				status = 404;
			}
		} catch (Exception e) {
			status = 400;
			body = String.valueOf(e);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Each user's best score on the level and game asked, over all time (TimePeriod 1) or today
	 * (3), ranked high to low unless Order is asc. The asking user's place and row come only when
	 * that user has a score there.
	 */
	private JSONObject ranking(Map<String, String> query) throws Exception {
		boolean ascending = "asc".equalsIgnoreCase(query.get("Order"));
		boolean today = "3".equals(query.get("TimePeriod"));
		LocalDate date = LocalDate.now();
		Map<String, Entry> best = new LinkedHashMap<String, Entry>();
		for (Entry e : scores) {
			if (!e.game.equals(query.get("GameId")) || !e.level.equals(query.get("Level")))
				continue;
			if (today && !Instant.ofEpochMilli(e.time).atZone(ZoneId.systemDefault()).toLocalDate().equals(date))
				continue;
			Entry held = best.get(e.user);
			if (held == null || (ascending ? e.score < held.score : e.score > held.score))
				best.put(e.user, e);
		}
		List<Entry> ranked = new ArrayList<Entry>(best.values());
		ranked.sort((a, b) -> ascending ? Long.compare(a.score, b.score) : Long.compare(b.score, a.score));

		int limit = query.get("Limit").isEmpty() ? ranked.size() : Integer.parseInt(query.get("Limit"));
		JSONArray rows = new JSONArray();
		JSONObject reply = new JSONObject();
		for (int i = 0; i < ranked.size(); i++) {
			JSONObject row = row(ranked.get(i));
			if (i < limit)
				rows.put(row);
			if (ranked.get(i).user.equals(query.get("UserId"))) {
				reply.put("userPosition", i + 1);
				reply.put("userdata", row);
			}
		}
		reply.put("totalUsers", ranked.size());
		reply.put("score", rows);
		return reply;
	}

	private JSONObject row(Entry e) throws Exception {
		JSONObject row = new JSONObject();
		row.put("name", names.get(e.game + "/" + e.user));
		row.put("level", e.level);
		row.put("score", String.valueOf(e.score));
		row.put("countryFlage", "");
		row.put("countryName", "");
		row.put("profilePic", "");
		return row;
	}
}
