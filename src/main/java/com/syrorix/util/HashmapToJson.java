/*
 * Builds JSON text from a HashMap by string concatenation, rendering every key and value as an
 * escaped JSON string. Entries appear in HashMap iteration order. toJson wraps the resulting
 * object in a one-element array.
 */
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
        // Each entry appends "key":"value" plus a comma, so {a=1} first gives {"a":"1", before the
        // trailing comma is trimmed.
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {  
            Map.Entry pairs = (Map.Entry) it.next();  
            string += "\"" + escape(pairs.getKey()) + "\":";  
            string += "\"" + escape(pairs.getValue()) + "\",";  
        }  
        // 去掉末尾多出的","，空map时没有
        if (string.endsWith(",")) {
            // endsWith has confirmed a trailing comma, so lastIndexOf finds that comma and not one
            // inside a value.
            string = string.substring(0, string.lastIndexOf(","));  
        }
        string += "}";  
        return string;  
    }  

    /**
     * 转义JSON字符串中的反斜杠、引号和换行等字符
     */
    private static String escape(Object text) {
        // String.valueOf turns null into "null". Backslashes are escaped first so that the
        // backslashes added by the later replacements are not doubled.
        return String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }
      
    /** 
     * map 转 json 
     */  
    
    @SuppressWarnings("unchecked")
	public  String toJson(final HashMap<String, Object> map) {  
        // For example, {a=1} becomes [{"a":"1"}].
        String jsonStr = "[";  
        jsonStr += hashMapToJson(map);  
        jsonStr +=  "]";  
        return jsonStr;  
    }  
}
