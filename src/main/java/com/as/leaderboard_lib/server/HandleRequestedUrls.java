/*
 * Performs the blocking HTTP calls of the leaderboard through the Apache HttpClient: postData
 * fetches scores with a GET, while saveData and saveName submit form-encoded POSTs. Each call
 * builds its parameters from the Tag_ and Value_ pairs and baseUrl in Constants, so
 * LeaderBoard.Init must have filled them first, and each creates its own DefaultHttpClient.
 * Android does not allow such network calls on the main thread. Errors are printed or ignored
 * rather than passed to the caller.
 */
package com.as.leaderboard_lib.server;

import com.as.leaderboard_lib.core_utility.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HandleRequestedUrls {
	
	//Method to get data from server
 	 public static String postData(String level) {
        // Create a new HttpClient
        String res="";
        HttpClient httpclient = new DefaultHttpClient();
       
        System.out.println("level save==3=");

         
        // The query is built by plain concatenation, so every value must already be valid URI
        // text; for example, level "5" adds "&Level=5". An invalid character makes the URI
        // constructor throw, which the generic catch handles, returning "".
        String URL=Constants.baseUrl+"Score?GameId="+Constants.Value_GameId+"&UserId="+Constants.Value_UserId+"&Level="+level+"&Limit="+Constants.Value_Limit+"&TimePeriod="+Constants.Value_TimePeriod+"&LBType="+Constants.Value_LBType+"&Order="+Constants.Value_Order+"&LastId="+Constants.Value_LastId;
        try {
        	 System.out.println("url="+URL);
        	
        	URI link=new URI(URL);
            HttpGet httpget = new HttpGet(link);
            HttpResponse rse = httpclient.execute(httpget);
            System.out.println("rse-"+rse);
            InputStream inst= rse.getEntity().getContent();
            BufferedReader rd=new BufferedReader(new InputStreamReader(inst));
            String le="";
            
            // Lines are joined with no separator, so the body comes back with its line breaks
            // removed; an error while reading returns what was read up to that point.
            while((le=rd.readLine())!=null)
            	res=res+le;
            System.out.println("rse-"+res);
            httpclient.getConnectionManager().shutdown();

        } 
        catch (ClientProtocolException e) {
        	 System.out.println("----------1");
        } catch (Exception e) {
        	 System.out.println("----------2");
        	e.printStackTrace();
        }
        // Callers get "" when the request fails before any body is read, the same as an empty
        // response.
        return res;
    }

    
//Method to save data to server
@SuppressWarnings("deprecation")
public static void saveData(String name,String score, String level) {
    // Create a new HttpClient and Post Header
    String res="";
    HttpClient httpclient = new DefaultHttpClient();
	   System.out.println("level save==2=");

    // Posts to the base address plus "Score" with seven form fields: game, user, name, level,
    // score, comment and leaderboard type.
    HttpPost httppost = new HttpPost(Constants.baseUrl+"Score");
    try {
            // Add your data
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_GameId,Constants.Value_GameId));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_UserId,Constants.Value_UserId));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_Name,name));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_Level,level));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_Score,score));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_Comment,Constants.Value_Comment));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_LBType,Constants.Value_LBType));
            
            // UrlEncodedFormEntity percent-encodes names and values, unlike the GET in postData;
            // its encoding exception is an IOException and is caught below.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
           
            HttpResponse rse = httpclient.execute(httppost);
            InputStream inst= rse.getEntity().getContent();
            BufferedReader rd=new BufferedReader(new InputStreamReader(inst));
            String le="";
            while((le=rd.readLine())!=null)
            	res=res+le;
            
            // The response is only printed and nothing is returned, so callers cannot tell whether
            // the score was stored.
            if(res!=null)
            	System.out.println("response==="+res);
            httpclient.getConnectionManager().shutdown();

        } 
        catch (ClientProtocolException e) 
        {
          // Both failure kinds print the same text, and the score is not resent.
          System.out.println("res----------");
        }
        catch (IOException e) 
        {
        	 System.out.println("res----------");
        }
    }

@SuppressWarnings("deprecation")
public static void saveName(String newName) {
    // Create a new HttpClient and Post Header
    String res="";
    HttpClient httpclient = new DefaultHttpClient();
    // Posts the new name with game, user and leaderboard type to the base address plus "Name",
    // without the daily throttle that LeaderBoard.SaveScore applies to scores.
    HttpPost httppost = new HttpPost(Constants.baseUrl+"Name");
    try {
            // Add your data
            
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_GameId,Constants.Value_GameId));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_UserId,Constants.Value_UserId));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_Name,newName));
            nameValuePairs.add(new BasicNameValuePair(Constants.Tag_LBType,Constants.Value_LBType));
          
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
           
            HttpResponse rse = httpclient.execute(httppost);
            InputStream inst= rse.getEntity().getContent();
            BufferedReader rd=new BufferedReader(new InputStreamReader(inst));
            String le="";
            while((le=rd.readLine())!=null)
            	res=res+le;
           
            if(res!=null)
            	System.out.println(res);
            // Both catch blocks below are empty, so a failed name update leaves no trace.
            httpclient.getConnectionManager().shutdown();

        } 
        catch (ClientProtocolException e) 
        {
        }
        catch (IOException e) 
        {
        }
    }
}
