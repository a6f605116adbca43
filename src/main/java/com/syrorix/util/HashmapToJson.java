package com.syrorix.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HashmapToJson { 

	
    /** 
     * json字面量 
     */  
    public static String hashMapToJson(HashMap map) {  
        String string = "{";  
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {  
            Map.Entry pairs = (Map.Entry) it.next();  
            string += "\"" + pairs.getKey() + "\":";  
            string += "\"" + pairs.getValue() + "\",";  
        }  
        // 去掉末尾多出的","，空map时没有
        if (string.endsWith(",")) {
            string = string.substring(0, string.lastIndexOf(","));  
        }
        string += "}";  
        return string;  
    }  
      
    /** 
     * map 转 json 
     */  
    
    @SuppressWarnings("unchecked")
	public  String toJson(final HashMap<String, Object> map) {  
        HashmapToJson hashMapToJson = new HashmapToJson();  
        String jsonStr = "[";  
        jsonStr += hashMapToJson.hashMapToJson(map);  
        jsonStr +=  "]";  
        return jsonStr;  
    }  
}
