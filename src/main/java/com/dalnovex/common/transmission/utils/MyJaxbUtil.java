/*
 * Converts objects to and from XML strings with JAXB, building a fresh JAXBContext on every call;
 * the two directions fail differently, one returning null and the other throwing.
 */
package com.dalnovex.common.transmission.utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * 传输对象与xml之间的转换（JAXB，UTF-8）
 */
public class MyJaxbUtil {

	private MyJaxbUtil() {}

	/**
	 * 对象转xml，转换失败返回null
	 */
	public static String convertToXml(Object obj) {
		try {
			// The context is built from the runtime class, so any annotated bean works; a null obj
			// throws here and the catch turns it into a null result.
			Marshaller marshaller = JAXBContext.newInstance(obj.getClass()).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			StringWriter writer = new StringWriter();
			marshaller.marshal(obj, writer);
			return writer.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * xml转对象，转换失败抛出运行时异常
	 */
	@SuppressWarnings("unchecked")
	public static <T> T converyToJavaBean(String xml, Class<T> c) {
		try {
			// A JAXBException is rethrown as an unchecked IllegalArgumentException, so callers
			// need no throws clause.
			return (T) JAXBContext.newInstance(c).createUnmarshaller().unmarshal(new StringReader(xml));
		} catch (JAXBException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
