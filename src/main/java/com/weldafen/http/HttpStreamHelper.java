/*
 * Extracts the body stream from an HttpClient response, unwrapping gzip when the entity's
 * Content-Encoding asks for it. getInputStreamResponse calls getContentStream and converts its
 * failures into a null return.
 */
package com.weldafen.http;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

public class HttpStreamHelper {
    public static long bufferSize = 256L;

    /**
     * 获取含有压缩处理的输入流
     *
     * @param entity 请求结果实体
     * @return 输入流
     */
    public static InputStream getContentStream(final HttpEntity entity) throws IOException {
        InputStream input = entity.getContent();
        if (input == null) return null;
        Header header = entity.getContentEncoding();
        if (header == null) return input;
        String contentEncoding = header.getValue();
        if (contentEncoding == null) return input;
        // This is a substring test, so any encoding value containing gzip, such as x-gzip, is
        // wrapped; the GZIPInputStream constructor reads the gzip header at once and may throw
        // IOException.
        if (contentEncoding.contains("gzip")) {
            return new GZIPInputStream(input);
        }
        return input;
    }


    public static InputStream getInputStreamResponse(HttpResponse response) {
        InputStream inputStream = null;
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                inputStream = HttpStreamHelper.getContentStream(entity);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the response has no entity, the entity has no content, or fetching the content
        // threw.
        return inputStream;

    }
}
