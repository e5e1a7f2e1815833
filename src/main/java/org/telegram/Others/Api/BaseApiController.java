/*
 * Fetches two kinds of remote data and hands the results to an ApiCallBack. A proxy list is loaded
 * through a Volley queue, and translations are loaded with a plain HttpURLConnection inside an
 * AsyncTask. Both paths report success through didReceiveData, with an id constant that tells the
 * caller which request finished, and report failures through onError. One lazily created instance
 * owns the queue, which is built on the application context.
 */
package org.telegram.Others.Api;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.telegram.Others.MyConfig;
import org.telegram.messenger.ApplicationLoader;

public class BaseApiController {

    /**
     * Single shared instance, created on the first getInstance call. The synchronized getter keeps
     * two threads from each creating one.
     */
    private static BaseApiController instance;
    public static String proxyLink = "https://proxylist.example/channel/proxy.json";

    /**
     * Volley queue built once from ApplicationLoader.applicationContext rather than from any
     * Activity.
     */
    private RequestQueue requestQueue;


    /**
     * Query template. {**} becomes the target language code and the percent-encoded text follows
     * q=, so "de" and "hi there" give ...&tl=de&dt=t&q=hi%20there.
     */
    public static String TRANSLATE_URL = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=auto&tl={**}&dt=t&q=";

    private BaseApiController() {
        requestQueue = getRequestQueue();
        new GsonBuilder().create();
    }

    public static synchronized BaseApiController getInstance() {
        if (instance == null) {
            instance = new BaseApiController();
        }
        return instance;
    }


    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ApplicationLoader.applicationContext);
        }

        return requestQueue;
    }

    /**
     * Every request is tagged with the given string and sent with caching off, so each call goes
     * to the network again.
     */
    private <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        req.setShouldCache(false);
        getRequestQueue().add(req);
    }

    /**
     * Id passed to didReceiveData along with the proxy list, which tells it apart from
     * didReceiveTranslatedText, whose value is 6.
     */
    public static final int didReceiveProxy = 1;


    /**
     * Downloads proxyLink and parses the body as a JSON array of strings, so ["a","b"] arrives as
     * a two-element List<String>. The listeners run on Volley's delivery thread, which is the main
     * thread by default. With a null callback the request still runs, but its result is dropped.
     */
    public void getProxysFromFirebase(final ApiCallBack back) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, proxyLink, response -> {
            if (back != null) {
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                // A body that is not a string array goes to onError, as a failed translation does.
                List<String> arrayList;
                try {
                    arrayList = (gson.fromJson(response, listType));
                } catch (JsonSyntaxException e) {
                    back.onError(e.getMessage());
                    return;
                }
                back.didReceiveData(didReceiveProxy, arrayList);
            }
        }, error -> {
            // An error listener that receives a null error reports nothing.
            if (back != null) {
                if (error != null)
                    back.onError(error.getMessage());
            }
        });


        // The URL doubles as the tag, so every proxy request carries the same tag.
        addToRequestQueue(stringRequest, proxyLink);
    }


    /**
     * Callback for both request kinds. The id tells the caller what the payload is:
     * didReceiveProxy comes with a List<String>, and didReceiveTranslatedText comes with a single
     * String.
     */
    public interface ApiCallBack {
        void didReceiveData(int id, Object... args);

        void onError(String error);
    }

    //===================================async task================================================
    public static int didReceiveTranslatedText = 6;


    /**
     * Translates text into MyConfig.default_translate_lang. The download and parse run on the
     * AsyncTask background thread, and the callback runs on the UI thread in onPostExecute.
     * callBack must not be null here, because onPostExecute calls it without a check.
     */
    @SuppressLint("StaticFieldLeak")
    public void getTranslatedText(String text, ApiCallBack callBack) {
        String finlaUrl = TRANSLATE_URL.replace("{**}", MyConfig.default_translate_lang) + Uri.encode(text, "utf-8");
        Log.i("fianlrl", finlaUrl);
        new AsyncTask<String, Void, String>() {
            // Set only when doInBackground throws. onPostExecute reads it afterwards, and
            // AsyncTask runs that step after the background step finishes.
            private Exception error;

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // Any network or parse failure is kept for onPostExecute, which reports it.
                    return callUrlAndParseResult(strings[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e;
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                // A failure goes to onError; an empty result calls nothing.
                if (error != null)
                    callBack.onError(error.getMessage());
                else if (result != null && !result.isEmpty())
                    callBack.didReceiveData(didReceiveTranslatedText, result);
            }
        }.execute(finlaUrl);
    }

    /**
     * Same flow as getTranslatedText, except that the target language comes from
     * MyConfig.mt_translate_lang.
     */
    @SuppressLint("StaticFieldLeak")
    public void mTgetTranslatedText(String text, ApiCallBack callBack) {
        String finlaUrl = TRANSLATE_URL.replace("{**}", MyConfig.mt_translate_lang) + Uri.encode(text, "utf-8");
        Log.i("fianlrl", finlaUrl);
        new AsyncTask<String, Void, String>() {
            private Exception error;

            @Override
            protected String doInBackground(String... strings) {
                try {
                    // On failure the exception is stored in error and "" is returned, so
                    // onPostExecute routes it to onError.
                    return callUrlAndParseResult(strings[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e;
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if (error != null)
                    callBack.onError(error.getMessage());
                else if (result != null && !result.isEmpty())
                    callBack.didReceiveData(didReceiveTranslatedText, result);
            }
        }.execute(finlaUrl);
    }

    /**
     * Opens the URL with a browser-style User-Agent header, reads the whole body line by line and
     * parses it. Line breaks are lost because readLine strips them and nothing adds them back. An
     * HTTP error status makes getInputStream throw, and the exception reaches the AsyncTask's
     * catch.
     */
    private String callUrlAndParseResult(String link) throws Exception {
        URL url = new URL(link);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String inputLine;
        try {
            while ((inputLine = bufferedReader.readLine()) != null) {
                sb.append(inputLine);
            }
        } finally {
            // The reader and the connection are released even when reading fails partway through.
            bufferedReader.close();
            connection.disconnect();
        }
        return parseResult(sb.toString());
    }


    /**
     * Takes element 0 of the outer array, which must itself be an array of segments, and joins
     * element 0 of each segment. For example, [[["Hallo ","Hello "],["Welt","world"]]] gives
     * "Hallo Welt". Any other shape throws a JSONException or a ClassCastException.
     */
    private String parseResult(String inputJson) throws Exception {
        StringBuilder responseString = new StringBuilder();
        JSONArray jsonArray = new JSONArray(inputJson);
        jsonArray = (JSONArray) jsonArray.get(0);
        // An empty segment array yields "", and onPostExecute then passes it to neither callback.
        int jsonArrayLength = jsonArray.length();
        for (int i = 0; i < jsonArrayLength; i++) {
            JSONArray childJsonArray = jsonArray.getJSONArray(i);
            responseString.append(childJsonArray.get(0).toString());
        }
        return responseString.toString();
    }


}
