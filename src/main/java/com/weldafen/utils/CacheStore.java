/*
 * Keeps a TextCodec-encoded list of user records in the file sytx/sytx under external storage.
 * saveRecord encodes and writes the list, and readRecord reads it back and decodes it. hasRecord
 * deletes a file that cannot be read back, and getUsers splits the decoded text on "#" into
 * entries.
 */
package com.weldafen.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CacheStore {

	private String directory = "";
	//缓存文件夹  
	private String folderName = "";  
	private File directoryFile;
	private File cacheFile;
	
	/**
	 * The directory ends with "/", so the cache file path is directory plus folderName, that is
	 * ".../sytx/sytx".
	 */
	public CacheStore(){
		//sd卡目录
		this.directory = Environment.getExternalStorageDirectory().getAbsolutePath()
			+"/sytx/";
		this.folderName = "sytx";
		
		this.directoryFile = new File(this.directory); 
		this.cacheFile = new File(this.directory+this.folderName);
	}
	
	public void saveRecord(String ub, String sessId, String token, String users){
		// 生成缓存数据  
		if("".equals(users)){
			if("".equals(ub) || "".equals(sessId) || "".equals(token)) return;
			users = ub+":"+sessId+":"+token+"#";
		}
		String record = TextCodec.encode(users.getBytes());
		if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
		String cacheFile = this.directory+this.folderName;
    	// The write replaces the whole file rather than appending.
    	try (FileOutputStream fout = new FileOutputStream(cacheFile)) {
            fout.write(record.getBytes());  
            fout.close();  
        } catch (Exception e) {
            e.printStackTrace();  
        } 
	}
	
	public boolean hasRecord(){
		String record = null;
		if(this.cacheFile.exists()){
			record = readRecord();
		}
		// A file that exists but reads back as null (read or decode failure) is deleted, so later
		// checks report no record.
		if(this.cacheFile.exists() && record!=null){
			return true;
		}else{
			if(this.cacheFile.exists() && record==null) this.cacheFile.delete();
			return false;
		}
	}
	
	public String readRecord(){
		// 读取缓存数据  
        String nullAnswer = null;
		// Lines are joined without separators before decoding, and any exception yields null.
		try (FileInputStream fin = new FileInputStream(this.cacheFile)) {
	        InputStreamReader reader = new InputStreamReader(fin);  
	        BufferedReader buffReader = new BufferedReader(reader);  
	        StringBuffer strBuffer = new StringBuffer();  
	        String line = "";  
            while ((line = buffReader.readLine()) != null) {  
            	strBuffer.append(line);
            }
            String answer = strBuffer.toString();
            answer = TextCodec.decode(answer);
            buffReader.close();
	        reader.close();
	        return answer;
		} catch (Exception e1) {
	        e1.printStackTrace();  
		}
		return nullAnswer;
	}
	
	public Map getUsers(){
		Map map = new HashMap();
		try{
			String record = this.readRecord();
			// Example: "a:s:t#b:s2:t2#" gives user0="a:s:t" and user1="b:s2:t2", since split drops
			// the trailing empty piece. A null record throws here, and the empty map is returned.
			String temp[] = record.split("#");
			for(int i=0;i<temp.length;i++){
				map.put("user"+i, temp[i]);
			}
			return map;
		}catch(Exception e){
			e.printStackTrace();
		}
		return map;
	}
	
}
