/*
 * Declares uploading electronic data for a business id from file paths or File objects,
 * downloading by file id in two variants, and recognizing captured bytes.
 */
package com.dalnovex.business.electronicdata;

import java.io.File;
import java.util.Date;

public interface UpLoadElectronicDataService {
	String uploadElectronicData(String[] filePaths, String businessId) throws Exception;

	String uploadElectronicData(File[] files, String businessId) throws Exception;

	String downloadElectronicData(String fileId) throws Exception;

	String downloadElectronicData4Exchange(String fileId) throws Exception;

	String autoRegnizeService(byte[] data, String businessId, Date captureTime);
}
