/*
 * Sends an HTTP POST to the URL with Apache HttpClient, reads the body as UTF-8 line by line and
 * parses it as a JSON object. Every failure is swallowed along the way: a failed request leaves
 * the stream null, so the read fails and the text stays empty. Parsing empty text then fails, so
 * the caller gets null.
 */
package com.prironex.photoblenderultimate.topadds;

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

	public static JSONObject fetchJson(String url){
	       InputStream is = null;
	       try {
	    	   HttpClient httpclient = new DefaultHttpClient();
	           HttpPost httppost = new HttpPost(url);
	           HttpResponse response = httpclient.execute(httppost);
	           HttpEntity entity = response.getEntity();
	           is = entity.getContent();
	       } catch (Exception e) {
	       }
	       String result = "";
	       //convert response to string
	       
	       try{
	              // The second argument is the reader's buffer size in characters. Each line is
	              // joined back with a newline, which does not change how the JSON parses.
	              BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
	              StringBuilder sb = new StringBuilder();
	              String line = null;
	              try {
	                     while ((line = reader.readLine()) != null) {
	                            sb.append(line + "\n");
	                     }
	              } finally {
	                     // Closes the stream even if reading fails partway; the text read so far
	                     // is then dropped, because the exception skips the assignment to result.
	                     is.close();
	              }
	              
	              result=sb.toString();
	              
	       }catch(Exception e){
	               
	       }
	       JSONObject json = null;
	       try {
	    	   json = new JSONObject(result);
	    	 
	       } catch(JSONException e) {
	       }
	       return json;       
	   }
}
