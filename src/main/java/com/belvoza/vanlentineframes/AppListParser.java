/*
 * Downloads an XML list of apps with a pull parser and builds the shared MainActivity.appList from
 * it. parseXmlData walks the parser events. An apps start tag creates a new list and an app start
 * tag starts a new currentApp. Image, name and url tags fill that entry, with the image downloaded
 * through downloadBitmap on the same thread. An app end tag appends the entry, and an apps end tag
 * sets finished to end the loop. Exceptions are caught at two levels: around each start tag and
 * around the whole parse.
 */
package com.belvoza.vanlentineframes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListParser
{
	private String tagName;
	private URL url;
	private URLConnection connection;
	private XmlPullParser parser;
	private XmlPullParserFactory factory;
	private AppInfo currentApp;
	/**
	 * Set by the apps end tag and never cleared in this class, so after one finished parse a later
	 * call on the same instance stops before reading any event.
	 */
	private boolean finished = false;
	private String appsTag;
	private String appTag;
	private String imageTag;
	private String nameTag;
	private String urlTag;
	private int eventType;
	
	private InputStreamReader reader;
	
	/**
	 * Returns null on any IO failure. The stream is closed and the connection let go once read.
	 */
	private static Bitmap downloadBitmap(String url)
	{	
		Bitmap bitmap = null;
		
		try
		{
			URL connectionUrl = new URL(url);
			// The cast needs an http or https URL; any other scheme throws ClassCastException,
			// which the IOException catch here does not take, so it reaches the per-tag catch in
			// parseXmlData.
			HttpURLConnection connection = (HttpURLConnection) connectionUrl.openConnection();
	        connection.setDoInput(true);
	        connection.connect();	        
	        InputStream stream = connection.getInputStream();
	        bitmap = BitmapFactory.decodeStream(stream);
	        stream.close();
	        connection.disconnect();
		}
		
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	public void parseXmlData(String url)
	{
		try
		{					
			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";
			
			Log.i("Parsing:", "Connecting to website");
			
			factory = XmlPullParserFactory.newInstance();		
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
			
			this.url = new URL(url);
			connection = this.url.openConnection();
			connection.setUseCaches(false);
			// Caching is off, so every call fetches the list again; the 30-second limit covers
			// only connecting, as no read timeout is set.
			connection.setConnectTimeout(30000);
						
			reader = new InputStreamReader(connection.getInputStream()); 			
			parser.setInput(reader);
		    				
		    Log.i("Parsing:", "start parsing");
		    		    
		    eventType = parser.getEventType();			
		    
		    while(eventType != XmlPullParser.END_DOCUMENT && !finished)
		    {
		    	switch(eventType)
				{
		    		case XmlPullParser.START_TAG:		    			
		    			
		    			try
		    			{				    				
		    				tagName = parser.getName();		    				
		    				
		    				if (tagName.equalsIgnoreCase(appsTag))
					        {					        	
		    					// Each apps start tag replaces the shared list, so entries from an
		    					// earlier run or an earlier apps element are dropped.
		    					MainActivity.appList = new ArrayList<AppInfo>();		        				        			
					        }		    			
					        else if (tagName.equalsIgnoreCase(appTag))
					        {					        	
					        	currentApp = new AppInfo();      
					        }	    					    
						    else if (tagName.equalsIgnoreCase(imageTag))
						    {							    			        	        
						        // nextText returns the element's text and leaves the parser on its
						        // end tag, so the END_TAG case never sees image, name or url; the
						        // download finishes before the next tag is read.
						        currentApp.setImage(downloadBitmap(parser.nextText()));        	        
						    }
							else if (tagName.equalsIgnoreCase(nameTag))
							{			        	
					        	currentApp.setAppName(parser.nextText());			        				        	
					        }
							else if (tagName.equalsIgnoreCase(urlTag))
							{  
					        	currentApp.setAppUrl(parser.nextText());
					        }
		    			}
		    			
		    			catch (Exception e)
		    			{
		    				// Reached when a step above throws, such as a failed download cast or
		    				// a null currentApp. It repeats the action for the same tag, except
		    				// that an image gets null instead of a second download.
		    				if (tagName.equalsIgnoreCase(appsTag))
					        {					        	
		    					MainActivity.appList = new ArrayList<AppInfo>();
		    					// This break leaves only the switch and skips the log below;
		    					// parsing goes on with the next event.
		    					break;
					        }		    			
					        else if (tagName.equalsIgnoreCase(appTag))
					        {					        	
					        	currentApp = new AppInfo();      
					        }	    					    
						    else if (tagName.equalsIgnoreCase(imageTag))
						    {							    		        	     
						        currentApp.setImage(null);        	        
						    }
							else if (tagName.equalsIgnoreCase(nameTag))
							{			        	
					        	currentApp.setAppName(parser.nextText());			        				        	
					        }
							else if (tagName.equalsIgnoreCase(urlTag))
							{  
					        	currentApp.setAppUrl(parser.nextText());
					        }
	    					
	    					Log.e("Exception in parsing data", e.getMessage());
		    			}
				    break;
		    			
				   case XmlPullParser.END_TAG:				    
					   
					   if (parser.getName() != null)
					   {	
						   tagName = parser.getName();
					   }
							   
				        if (tagName.equalsIgnoreCase(appTag))
				        {				        	
				        	// Adds to whatever list MainActivity.appList holds, which in a
				        	// well-formed document is the one made by the apps start tag.
				        	MainActivity.appList.add(currentApp);
				        	// After this, a name, image or url tag before the next app tag finds
				        	// currentApp null and throws into the per-tag catch.
				        	currentApp = null;	 	        	
				        	Log.i("Parsing:", MainActivity.appList.size() + "");
				        }
				        else if (tagName.equalsIgnoreCase(appsTag))
				        {
				        	finished = true;
				        }
				        
				        break;
				   }			    		    	
				
			   eventType = parser.next();
			}
		    
		    Log.i("Parsing:", "end parsing");
		    Log.i("List size:", MainActivity.appList.size() + "");		    
		}
		
		catch (Exception e)
		{			
			Log.i("Parsing:", "exception in parsing");			
			Log.e("in XMLDataParse", e.getMessage());
		}
		
		finally
		{
			try
			{
				if (reader != null)
				{
					reader.close();
				}
			}
			
			catch (IOException e)
			{
			}
		}
	}
}
