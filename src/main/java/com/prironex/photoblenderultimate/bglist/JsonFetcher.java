/*
 * Downloads a document by HTTP POST and parses it as a JSON object, returning null whenever any
 * step fails. Errors are swallowed at each stage, so callers see only a null result and must check
 * for it.
 */
package com.prironex.photoblenderultimate.bglist;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {

    public static JSONObject fetchJson(final String link) {
        InputStream inputStream = null;
        String result = "";

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(link);
            HttpResponse httpresponse = httpclient.execute(httppost);
            HttpEntity httpentity = httpresponse.getEntity();
            // If the request throws, inputStream stays null; the reader below then throws, result
            // stays empty, and parsing "" fails, so null is returned.
            inputStream = httpentity.getContent();
        } catch (Exception e) {

        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so they are put back as newlines, which JSON
                    // parsing ignores between tokens.
                    sb.append(line + "\n");
                }
            } finally {
                inputStream.close();
            }
            result = sb.toString();

        } catch (Exception e) {

        }
        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(result);
        } catch (JSONException e) {

        }

        return jsonResponse;
    }
}
