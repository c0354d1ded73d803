/*
 * Groups static helpers for the app's network and storage work: a connectivity check, two server
 * calls, two downloads, storage directory getters and a zip extractor. The two server calls build
 * a signed parameter map, send it through httpGet and map the JSON reply onto a Database or
 * UpdateInfo. They return null when the reply is empty or cannot be used. httpGet and httpPost
 * return an empty string on a non-200 status or a malformed URL, and throw ApiException on I/O
 * failure. The directory getters return paths ending in a separator, and unzip needs its output
 * directory in that form.
 */
package com.ixmevio.latiku.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.ixmevio.latiku.common.AppPrefs;
import com.ixmevio.latiku.model.Database;
import com.ixmevio.latiku.model.UpdateInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkHelper {


	/**
	 * The endpoint fields are public, static and not final, so each request uses whatever value
	 * they hold at call time.
	 */
	public static String verifyUrl = "http://fileserver.exam-app.example/verify.ashx";
	public static String activeUrl = "http://dl.exam-app.example/active.ashx";
	public static String versionUrl = "http://fileserver.exam-app.example/version.ashx";
	public static String checkUrl = "http://dl.exam-app.example/check.ashx";
	public static  String feedbackErrorUrl="http://gather.exam-stats.example/feederror.ashx";
	public static String cloudUrl = "http://dl.exam-app.example/cloud.ashx";
	/**
	 * 检查网络状态
	 */
	public static boolean isNetworkAvailable(Context context){
		// getActiveNetworkInfo returns null when there is no default network, so a null here means
		// no connection.
		ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		
		return info == null ? false : info.isAvailable();
	}
	
	/**
	 * 从服务器加验证号码
	 */
	public static Database verifyRegCode(Context context,int courseId,String regcode){
		Database obj = null;
		try
	    {
	      // Keys go into a HashMap, so the order of the query parameters follows HashMap
	      // iteration, not insertion order.
	      Map parameters = new HashMap();
	      parameters.put("machinecode", AppPrefs.getMachineCode(context));
	      parameters.put("courseid", String.valueOf(courseId));
	      parameters.put("regcode", regcode);
	      parameters.put("info", "安卓手机");
	      // The signed text is courseId, regcode and machine code joined in that order; for course
	      // 12 and code "AB" it is "12AB" followed by the machine code.
	      parameters.put("verifycode", SignUtil.sign(String.valueOf(courseId) + regcode + AppPrefs.getMachineCode(context)));
	      // An ApiException from httpGet is caught by the catch-all below, so a network failure
	      // makes this method return null rather than throw.
	      String response = httpGet(activeUrl, parameters);
	      if (!"".equals(response))
	      {
	        obj = new Database();

	        JSONObject data = new JSONObject(response);
	        // Each getter throws JSONException if its key is missing or has the wrong type, which
	        // also lands in the catch-all.
	        boolean isSuccess = data.getBoolean("IsSuccess");
	        String message = data.getString("Message");
	        String expireDate = data.getString("Expiredate");
	        obj.setSuccess(isSuccess);
	        obj.setExpireDate(expireDate);
	        obj.setMessage(message);
	        
	      }
	    }
	    catch (Exception ex)
	    {
	      ex.printStackTrace();
	    }
	    return obj;
	}
	
	/**
	 * 从服务器端获取升级信息
	 */
	public static UpdateInfo fetchUpdateInfo(Context context, int courseId) {
		UpdateInfo obj = null;
		String response = "";
		try
        {
          Map parameters = new HashMap();
          parameters.put("machinecode", AppPrefs.getMachineCode(context));
          parameters.put("courseid", String.valueOf(courseId));
          // Unlike verifyRegCode, the signature here covers only the machine code.
          parameters.put("verifycode", SignUtil.sign(AppPrefs.getMachineCode(context)));

          response = httpGet(verifyUrl, parameters);
        }
        catch (ApiException ex)
        {
          ex.printStackTrace();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        // The response stays empty after a failed request or a non-200 status, and the method then
        // returns null.
        if (!"".equals(response))
        {
          try
          {
            obj = new UpdateInfo();
            JSONObject data = new JSONObject(response);
            boolean status = data.getBoolean("Status");
            String message = data.getString("Message");
            int version = data.getInt("Version");
            String zipfile = data.getString("Zipfilename");
            String fileurl = data.getString("FileUrl");
            String filename = data.getString("FileName");
            long filesize = data.getLong("FileSize");
            
            String imagename = data.getString("ImageName");
            String zipimagename = data.getString("ZipImageName");
            String imageurl = data.getString("ImageUrl");
            long imagesize = data.getLong("ImageSize");
            obj.setStatus(status);
            obj.setMessage(message);
            obj.setVersion(version);
            obj.setZipFileName(zipfile);
            obj.setFileUrl(fileurl);
            obj.setFileName(filename);
            obj.setFileSize(filesize);
            
            obj.setImageName(imagename);
            obj.setImageUrl(imageurl);
            obj.setZipImageName(zipimagename);
            obj.setImageSize(imagesize);
          }
          catch (JSONException jsone)
          {
            jsone.printStackTrace();
            // Any missing or mistyped key resets obj to null, so callers receive either a fully
            // filled UpdateInfo or null.
            obj = null;
          }
        }
        return obj;
	}
	
	/**
	 * 下载
	 * @throws ApiException
	 */
	public static File downloadFile(String url, String savepath,String filename, ProgressDialog progress) throws ApiException {
		  	int downloaded =0;
		    File localFile = null;
		    URL uri = null;
		    URLConnection uc = null;
		    InputStream objStream = null;
		    FileOutputStream objFileOutputStream = null;
		    BufferedOutputStream objBufferedOutputStream = null;
		    BufferedInputStream objBufferedInputStream = null;

		    // The read buffer is 100 KiB, which is 102400 bytes.
		    byte[] objBuffer = new byte[100 * 1024];
		    try {
		      File objSavePathFile = new File(savepath, filename);
		      localFile = objSavePathFile;
		      uri = new URL(url);
		      uc = uri.openConnection();
		      
		      // The connect timeout is 5 seconds and each read may block for up to 20 seconds.
		      uc.setConnectTimeout(5 * 1000);
		      uc.setReadTimeout(20 * 1000);
		      
		      // The progress maximum comes from the Content-Length header, which is -1 when the
		      // server does not send it.
		      progress.setMax(uc.getContentLength());

		      objStream = uc.getInputStream();
		      objBufferedInputStream = new BufferedInputStream(objStream);
		      
		      // FileOutputStream creates the file or truncates an existing one at
		      // savepath/filename.
		      objFileOutputStream = new FileOutputStream(objSavePathFile);
		      objBufferedOutputStream = new BufferedOutputStream(objFileOutputStream);

		      int nLen = 0;
		    
		      while ((nLen = objBufferedInputStream.read(objBuffer)) != -1) {
		        objBufferedOutputStream.write(objBuffer, 0, nLen);
		        
		        downloaded+=nLen;
		        // Progress is the running byte total, so it counts up to the header length given
		        // to setMax.
		        progress.setProgress(downloaded);
		      }
		      
		      // The buffered output stream is closed before the file stream so its remaining bytes
		      // are flushed to disk first.
		      objBufferedOutputStream.close();
		      objBufferedInputStream.close();

		      objFileOutputStream.close();
		      objStream.close();

		    }
		    catch (IOException e) {
		      e.printStackTrace();
		      // Every IOException, whether from the connection or the file, is reported as
		      // ApiException with code "500" and a user-facing "network error, try again later"
		      // message.
		      throw new ApiException("500", "网络异常请稍后再试");
		    }
		  
		    return localFile;
	}

	/**
	 * 下载到指定文件
	 * @throws ApiException
	 */
	public static boolean downloadToFile(String url, File file, ProgressDialog progress) throws ApiException {
		int downloaded = 0;
		try {
		  // The file is opened, and so truncated, before the connection is made, so a failed
		  // connection leaves it empty.
		  FileOutputStream objFileOutputStream = new FileOutputStream(file);
		  BufferedOutputStream objBufferedOutputStream = new BufferedOutputStream(objFileOutputStream);
		  URLConnection uc = new URL(url).openConnection();

		  uc.setConnectTimeout(5 * 1000);
		  uc.setReadTimeout(20 * 1000);

		  progress.setMax(uc.getContentLength());

		  InputStream objStream = uc.getInputStream();
		  BufferedInputStream objBufferedInputStream = new BufferedInputStream(objStream);
		  byte[] objBuffer = new byte[100 * 1024];

		  int nLen = 0;

		  while ((nLen = objBufferedInputStream.read(objBuffer)) != -1) {
		    objBufferedOutputStream.write(objBuffer, 0, nLen);

		    downloaded+=nLen;
		    progress.setProgress(downloaded);
		  }

		  objBufferedOutputStream.flush();
		  objBufferedOutputStream.close();
		  objBufferedInputStream.close();

		  objFileOutputStream.close();
		  objStream.close();
		  // Failure always surfaces as ApiException, so this method never returns false.
		  return true;
		}
		catch (IOException e) {
		  e.printStackTrace();
		  throw new ApiException("500", "网络异常请稍后再试");
		}
	}

	public static String httpPost(String url, Map<String, String> params) throws ApiException {
		String responseBody = "";
	    try
	    {
	      // With null params the form body is simply empty.
	      List paramPairs = new ArrayList();
	      if (params != null) {
	        for (Map.Entry<String, String> parameter : params.entrySet()) {
	          paramPairs.add(new BasicNameValuePair(parameter.getKey(), parameter.getValue()));
	        }

	      }

	      HttpClient client = new DefaultHttpClient();
	      // These legacy HttpClient parameter names set a 5-second connect timeout and a 5-second
	      // socket timeout.
	      client.getParams().setParameter("http.connection.timeout", Integer.valueOf(5000));
	      client.getParams().setParameter("http.socket.timeout", Integer.valueOf(5000));
	      HttpPost method = new HttpPost(new URI(url));
	      // Form values are URL-encoded as UTF-8 in the request body.
	      method.setEntity(new UrlEncodedFormEntity(paramPairs, "UTF-8"));
	      HttpResponse response = client.execute(method);
	      if (response.getStatusLine().getStatusCode() == 200)
	      {
	        responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");

	        // Literal "&nbsp;" text is removed from the body before it is returned.
	        responseBody = responseBody.replaceAll("&nbsp;", "");
	      }
	    }
	    catch (URISyntaxException e)
	    {
	      e.printStackTrace();
	    } 
	    catch (ClientProtocolException e) {
	      e.printStackTrace();
	    } catch (IOException e) {
	      e.printStackTrace();
	      throw new ApiException("500", "网络异常请稍后再试");
	    }
	    return responseBody;
	}
	public static String httpGet(String url, Map<String, String> params) throws ApiException {
		String responseBody = "";
		try
		{
		  // Each key is appended as is and each value is UTF-8 URL-encoded, so {courseid=12} turns
		  // the URL into url?courseid=12& with a trailing separator. String.valueOf turns a null
		  // value into the text "null".
		  url = url + "?";
		  if (params != null) {
		    for (Map.Entry<String, String> param : params.entrySet()) {
		      url = url + param.getKey() + "=" + URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8") + "&";
		    }
		  }
	
		  HttpClient client = new DefaultHttpClient();
		  // GET requests allow 10 seconds for both connect and socket timeouts, double the POST
		  // limits.
		  client.getParams().setParameter("http.connection.timeout", Integer.valueOf(10000));
		  client.getParams().setParameter("http.socket.timeout", Integer.valueOf(10000));
		  HttpGet method = new HttpGet(new URI(url));
		  HttpResponse response = client.execute(method);
		  if (response.getStatusLine().getStatusCode() == 200)
		  {
		    responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
	
		    responseBody = responseBody.replaceAll("&nbsp;", "");
		  }
		}
		catch (URISyntaxException e) {
		  e.printStackTrace();
		} catch (ClientProtocolException e) {
		  e.printStackTrace();
		} catch (IOException e) {
		  e.printStackTrace();
		  throw new ApiException("500", "网络异常请稍后再试");
		}
		return responseBody;
	}
	/**
	 * 获取SD卡资源目录
	 */
	public static String getDownloadDir(){
		// The path is built even when external storage is not mounted; in that case the folder is
		// not created but the path is still returned.
		String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "mdgedu" + File.separatorChar + "download";
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			File directory = new File(path);
	
			if(!directory.exists()){
				 directory.mkdirs();
			}
		}
		// The trailing separator lets callers append a file name directly.
		return path + File.separatorChar;
	}
	
	
	/**
	 * 获取SD卡数据库目录
	 */
	public static String getDatabaseDir(){
		// The path follows the same rules as getDownloadDir, under a sibling "database" folder.
		String dbpath = Environment.getExternalStorageDirectory().getPath() + File.separator + "mdgedu" + File.separatorChar + "database";
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			File directory = new File(dbpath);
			if(!directory.exists()){
				 directory.mkdirs();
			}
		}
		return dbpath + File.separatorChar;
	}
	
	
	/**
	 * 获得解压目录
	 */
	public static String getImageDir(){
		// The path follows the same rules as getDownloadDir, under a sibling "images" folder.
		String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "mdgedu" + File.separatorChar + "images";
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			File directory = new File(path);

			if(!directory.exists()){
				 directory.mkdirs();
			}
		}
		return path + File.separatorChar;
	}
	
	
	public static void unzip(String zipFileName, String outputDirectory)  throws IOException {   
       ZipFile zipFile=new ZipFile(new File(zipFileName));   
       Enumeration e=zipFile.entries();   
       ZipEntry zipEntry=null;   
       OutputStream os=null;   
       InputStream is=null;   
       int readedBytes;   
       byte[]  buf = new byte[8224];
       // The canonical form of the base resolves relative parts once, so each entry can be
       // compared against it.
       String basePath = new File(outputDirectory).getCanonicalPath();
       while(e.hasMoreElements()){  
    	   
    	   zipEntry=(ZipEntry)e.nextElement();   
    	   
       // The entry name is appended without a separator, so outputDirectory must already end with
       // one, as the getters' results do.
       File fileObj = new File(outputDirectory + zipEntry.getName());
       // Any entry whose resolved path leaves the base, such as "../x", stops extraction with an
       // IOException. The zip is closed first so its file handle is released.
       if (!isInsideDirectory(basePath, fileObj)) {
    	   zipFile.close();
    	   throw new IOException("Zip entry is outside of the target directory: " + zipEntry.getName());
       }
       System.out.println("解压后的内容："+fileObj.getPath());
       System.out.println("是否是文件夹："+fileObj.isDirectory());
       if (zipEntry.isDirectory()) {
    	   fileObj.mkdirs();
       	
       }else{
    	   // File entries can appear before any entry for their directory, so missing parent
    	   // folders are created here.
    	   File parent = fileObj.getParentFile();
    	   if(!parent.exists()){
    		   parent.mkdirs();
    		   System.out.println("创建文件夹："+parent.getPath());
    	   }
			// An existing file at the target is deleted before it is rewritten.
			if (fileObj.exists()) {
				fileObj.delete();
				System.out.println("删除相同文件："+fileObj.getPath());
			}
           os = new FileOutputStream(fileObj);   
           is=zipFile.getInputStream(zipEntry);   
           // Bytes are copied until read returns zero or -1.
           while((readedBytes = is.read(buf)) > 0){   
              os.write(buf, 0, readedBytes);   
           }
           is.close();
           os.close();
       }
       
       
     }
     zipFile.close();   
}

	/**
	 * getCanonicalPath resolves ".." segments and symbolic links. The separator added to the
	 * prefix stops "/a/images2/x" from counting as inside "/a/images", while the base itself is
	 * accepted through the equals test.
	 */
	private static boolean isInsideDirectory(String basePath, File file) throws IOException {
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}
}
