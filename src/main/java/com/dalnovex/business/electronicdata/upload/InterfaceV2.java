/*
 * Uploads a batch of files with an XML description of them to a configured endpoint in one
 * multipart HTTP POST, then parses the XML reply. upload gives each file a random name and writes
 * those names into the v2 Request. It serializes the request with marshal and sends it as the last
 * form part, after the file parts. It then reads the body as UTF-8 and turns it into a v2 Response
 * with unmarshal. Checked failures are rethrown wrapped in RuntimeException.
 */
package com.dalnovex.business.electronicdata.upload;

import com.dalnovex.business.electronicdata.upload.v2.Request;
import com.dalnovex.business.electronicdata.upload.v2.Response;
import com.dalnovex.util.ServiceUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public final class InterfaceV2 {
    /**
     * Private constructor: the class is used only through its static methods.
     */
    private InterfaceV2() {
    }

    public static Response upload(Request request, File[] files) {
        // 设定文件名
        String[] names = new String[files.length];
        // Each file gets a random 32-character hex name, a UUID with its four dashes removed, so
        // the upload does not carry the caller's file names.
        for (int i = 0; i < names.length; i++) {
            names[i] = UUID.randomUUID().toString().replace("-", "");
        }

        String xmlParams;
        try {
            int i=0;
            // Request entries are paired with files by position. Entry i gets the bare name
            // names[i], and names[i] then gains that entry's extension, so a name with extension
            // pdf becomes name.pdf. The request must not list more entries than there are files,
            // and files with no matching entry are sent with no extension.
            for (Request.File f : request.getFiles().getFile()) {
                f.setFileName(names[i]);
                // 设定文件名
                names[i] = names[i] + "." + f.getFileExtension();
                i++;
            }
            // Serialized only after the names are set, so the XML carries them.
            xmlParams = marshal(request);
        } catch (JAXBException e) {
            throw new RuntimeException(e);
        }

        StringBuffer resultBuffer = new StringBuffer();
        InputStreamReader ir = null;
        try {
            String targetURL = ServiceUtil.getServiceUtilInstance()
                    .getUploadURL();

            // The UTF-8 bytes are read back as ISO-8859-1, which maps each byte to one character,
            // and the part is sent as ISO-8859-1. The wire therefore carries the original UTF-8
            // bytes unchanged, and non-ASCII text in the XML survives.
            Part fileInfo = new StringPart("fileInfo",
                    new String(xmlParams.getBytes("UTF-8"), "ISO-8859-1"), "ISO-8859-1");

            // File parts fill slots 0 to n-1 under the field name fileAddress, and the XML part
            // always takes the last slot.
            Part[] parts = new Part[files.length + 1];
            parts[parts.length - 1] = fileInfo;
            for (int i = 0; i < files.length; i++) {
                parts[i] = new FilePart("fileAddress", names[i], files[i]);
            }

            PostMethod filePost = new PostMethod(targetURL);
            filePost.setRequestEntity(new MultipartRequestEntity(parts,
                    filePost.getParams()));

            HttpClient client = new HttpClient();
            client.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
            // Waits at most 5000 ms to establish the connection.
            client.getHttpConnectionManager().getParams()
                    .setConnectionTimeout(5000);

            int status = client.executeMethod(filePost);
            // Any status other than 200 aborts the call. The thrown RuntimeException carries only
            // the status number and is wrapped again by the outer catch.
            if (status != HttpStatus.SC_OK) {
                filePost.releaseConnection();
                throw new RuntimeException(String.valueOf(status));
            }

            InputStream result = filePost.getResponseBodyAsStream();
            try {
                char[] resultByte = new char[1024];
                ir = new InputStreamReader(result, "UTF-8");
                int bytes;
                // Reads the body in 1024-char chunks, appending only the count actually read.
                while ((bytes = ir.read(resultByte)) != -1) {
                    resultBuffer.append(resultByte, 0, bytes);
                }

                return unmarshal(Response.class, resultBuffer.toString());
            } catch (JAXBException e) {
                throw new RuntimeException(e);
            } finally {
                // Close failures are ignored so they don't replace the parsed result or an earlier
                // exception.
                try {
                    result.close();
                } catch (Exception e) {
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new JAXBContext for the v2 Request and Response on each call and decodes the output
     * from UTF-8, the marshaller's default encoding. Null is returned only if UTF-8 is
     * unsupported.
     */
    private static String marshal(Object o) throws JAXBException {
        JAXBContext jc = JAXBContext
                .newInstance(com.dalnovex.business.electronicdata.upload.v2.Request.class, com.dalnovex.business.electronicdata.upload.v2.Response.class);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        jc.createMarshaller().marshal(o, baos);
        try {
            return new String(baos.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encodes the string as UTF-8 bytes and unmarshals it with the same two-class context. clazz
     * only fixes the return type: the result is cast unchecked, so a root of another type fails as
     * ClassCastException where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    private static <T> T unmarshal(Class<T> clazz, String xml)
            throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance(com.dalnovex.business.electronicdata.upload.v2.Request.class, com.dalnovex.business.electronicdata.upload.v2.Response.class);
        ByteArrayInputStream bais;
        try {
            bais = new ByteArrayInputStream(xml.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return (T) jc.createUnmarshaller().unmarshal(bais);
    }
}
