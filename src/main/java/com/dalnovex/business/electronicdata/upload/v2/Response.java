/*
 * JAXB binding for the resultInfo reply that InterfaceV2.upload parses: systemCode, systemMsg,
 * dataId and a files list whose entries carry only filePath. It shares its root name with the v1
 * Response, so the class a reply becomes depends only on the JAXBContext that reads it.
 */
package com.dalnovex.business.electronicdata.upload.v2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "resultInfo")
public class Response {
    /**
     * Explicit XmlType names keep these nested types distinct from the v1 Files and File, whose
     * default type names would otherwise be the same.
     */
    @XmlRootElement
    @XmlType(name="responseV2Files")
    public static class Files {
        private List<File> file = new ArrayList<File>();

        @XmlElement
        public List<File> getFile() {
            return file;
        }

        public void setFile(List<File> file) {
            this.file = file;
        }
    }

    @XmlRootElement
    @XmlType(name="responseV2File")
    public static class File {
        private String filePath;

        @XmlElement
        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    private String systemCode;
    private String systemMsg;
    /**
     * Initialized empty so getFiles() stays non-null when the reply has no files element.
     */
    private Files files = new Files();
    private String dataId;

    @XmlElement
    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    @XmlElement
    public String getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(String systemMsg) {
        this.systemMsg = systemMsg;
    }

    @XmlElement
    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    @XmlElement
    public Files getFiles() {
        return files;
    }

    public void setFiles(Files files) {
        this.files = files;
    }
}
