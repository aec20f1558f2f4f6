package com.dalsatia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.dalsatia.beans.WordOfTheDayBean;
import com.dalsatia.database.DataBaseHandler;
import com.dalsatia.stubs.ContentServer;
import com.dalsatia.stubs.ScoreServer;
import com.dalsatia.utilities.Constants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** What the tests share: the stand-in servers, waiting on the main looper, stored words. */
public class TestSupport {
    private static ContentServer content;
    private static ScoreServer scores;

    /**
     * Points the app at fresh stand-in servers and clears its static state; the device gets the
     * id a phone has, which the score server keeps scores under.
     */
    public static ScoreServer useServers() throws Exception {
        if (content != null) {
            content.stop();
            scores.stop();
        }
        content = new ContentServer();
        scores = new ScoreServer();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c2e71d04b88");
        Constants.mainURL = content.url();
        com.as.leaderboard_lib.core_utility.Constants.baseUrl = scores.url();
        Constants.listofBeans = null;
        Constants.comingfromFavorites = false;
        return scores;
    }

    /** A server on this machine that gives every request the status and body once go is down. */
    public static HttpServer answering(int status, String body, CountDownLatch go) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                go.await();
            } catch (InterruptedException e) {
            }
            exchange.sendResponseHeaders(status, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Waits for the given toast text. */
    public static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Stores words in a word table; each bean's antonyms, meaning and date follow from the word. */
    public static void storeWords(Context context, String table, String... words) {
        DataBaseHandler db = new DataBaseHandler(context);
        for (String word : words) {
            WordOfTheDayBean bean = new WordOfTheDayBean();
            bean.setWord(word);
            bean.setAntonyms("not " + word);
            bean.setMeaning(word.length() > 4 ? "meaning of " + word : "");
            bean.setDate("0" + word.length() + "-01-2026");
            db.insertWordOfTheDay_Antonyms_Favorites(bean, table);
        }
    }
}
