/*
 * Converts version-1 upload requests and responses to and from XML strings with JAXB, using UTF-8
 * both ways. Each call builds its own JAXBContext over the v1 Request and Response classes, so
 * either root element can be read or written and no state is kept between calls.
 */
package com.dalnovex.business.electronicdata.upload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * 接口版本1的XML转换（v1 Request、Response），同InterfaceV2
 */
public final class InterfaceV1 {
    private InterfaceV1() {
    }

    /**
     * JAXB's default marshaller encoding is UTF-8, so decoding the buffer as UTF-8 returns the
     * same text.
     */
    public static String marshal(Object o) throws JAXBException {
        JAXBContext jc = JAXBContext
                .newInstance(com.dalnovex.business.electronicdata.upload.v1.Request.class, com.dalnovex.business.electronicdata.upload.v1.Response.class);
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
     * clazz only drives the cast; the root element decides the object returned, and a mismatch
     * surfaces as ClassCastException where the caller assigns the result, while a null xml fails
     * at getBytes.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unmarshal(Class<T> clazz, String xml)
            throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance(com.dalnovex.business.electronicdata.upload.v1.Request.class, com.dalnovex.business.electronicdata.upload.v1.Response.class);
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
