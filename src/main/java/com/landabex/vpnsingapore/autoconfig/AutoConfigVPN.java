/*
 * Reads the asset file named by ssid and returns its whole text; getAutoConfig only forwards to
 * that private reader.
 */
package com.landabex.vpnsingapore.autoconfig;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AutoConfigVPN {
private Context mContext;
private String mCacheString;

public AutoConfigVPN(Context context){
	this.mContext=context;
}

public String getAutoConfig(String ssid){
	return getAutoConfigFromAsset(ssid);
}

private String getAutoConfigFromAsset(String ssid){
	String conf_string="";
    BufferedReader br = null;
	InputStream is=null;
	 try {
		 
		 is=mContext.getAssets().open(ssid);
		 br = new BufferedReader( new InputStreamReader(is));
		 String line;
		 while((line = br.readLine()) != null) {
	           // Each line gets \n appended, so line endings come back as \n only and any
	           // non-empty result ends with one.
	           conf_string += line+"\n";
	        } 
      
	 }
   catch (IOException e) {
       // On a failed open or read, the text gathered so far is returned, which is empty if the
       // open itself failed.
       e.printStackTrace();
   }
   finally {
       try {
           if (br != null)
        	   br.close();
           if(is!=null)
        	   is.close();
           
       } catch (IOException ioe) {
           ioe.printStackTrace();
       }
   }
	return conf_string;
}


}
