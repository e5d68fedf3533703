/*
 * Decodes a base64 data-URI string into a temporary file, checks the file's size against a limit,
 * and uploads it to object storage as a publicly readable object. It returns a result object
 * holding the object key, the size, the public URL and a code for the outcome. The credentials,
 * bucket, endpoint, key prefix, URL prefix and default limit are read once from a properties file
 * when the class loads, and every call shares them.
 */
package com.calvatro.user.business.common.utils;

import com.ksyun.ks3.dto.CannedAccessControlList;
import com.ksyun.ks3.service.Ks3;
import com.ksyun.ks3.service.Ks3Client;
import com.ksyun.ks3.service.request.PutObjectRequest;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.vo.user.FileUploadOutputVo;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.springframework.stereotype.Service;

@Service("requestUtil")
public class RequestUtil {

	/**
	 * Default limit in bytes, used when the caller passes null; it is parsed at class load, so a
	 * non-numeric value stops the class from initializing.
	 */
	private static Long DEFAULT_FILE_LIMIT = null;
	private static String KSYUN_BUCKETNAME = null;
	private static String URL_PREFIX = null;
	private static String KSYUN_KEY = null;
	private static String KSYUN_CODE = null;
	private static String END_POINT = null;
    private static String FILE_PATH = null;
	/**
	 * Supplies the random 0–99 part of each generated object key.
	 */
	private static SecureRandom random = new SecureRandom();

	static {
        Properties properties = OccPropertiesLoaderUtils.getProperties("osc", "osc/osc-client/config.properties");
		DEFAULT_FILE_LIMIT = Long.parseLong(properties.getProperty("ksyun.fileSizeLimit"));
		KSYUN_BUCKETNAME = properties.getProperty("ksyun.bucketName");
		URL_PREFIX = properties.getProperty("ksyun.urlPathPrefix");
		KSYUN_KEY = properties.getProperty("ksyun.key");
		KSYUN_CODE = properties.getProperty("ksyun.code");
		END_POINT = properties.getProperty("ksyun.uploadInfo.endpoint");
		FILE_PATH = properties.getProperty("ksyun.uploadInfo.filePath");
	}


	// 源文件转指定格式:data:image/png;base64,base64string
	public FileUploadOutputVo revertFileStr2url(String fileStr,String fileName,Long fileSizeLimit) {
		if(fileSizeLimit == null)
			fileSizeLimit = DEFAULT_FILE_LIMIT;

		// Result codes are 0 for success, 1 for null input, 6 for an oversized file and -1 for an
		// I/O failure, each with a message.
		FileUploadOutputVo ret = new FileUploadOutputVo();
		
		if(fileStr == null) {
			ret.setMessage("fileStr is null");
			ret.setCode(1);
			return ret;
		}
		
		// Keeps only the text after the ";base64," marker, so "data:image/png;base64,AAAA" yields
		// "AAAA".
		String fileBase64str = fileStr.substring(fileStr.indexOf(";base64,") + ";base64,".length());
		Base64 decoder = new Base64();
		// Extension including its dot, taken after the last dot, so "a.b.png" gives ".png".
		String name = fileName.substring(fileName.lastIndexOf("."));
		// Key is the configured path prefix, the current epoch millis, an underscore, the random
		// number and the extension.
		String object = FILE_PATH + System.currentTimeMillis()+"_"+random.nextInt(100) + name;

		// A UUID name in the system temp directory keeps concurrent calls from sharing one file.
		File file = new File(System.getProperty("java.io.tmpdir"), UUID.randomUUID().toString() + name);
		try (FileOutputStream outs = new FileOutputStream(file);
				FileInputStream fins = new FileInputStream(file);) {
			// 指定格式base64字串转换成原始图片格式
			outs.write(decoder.decode(fileBase64str));
			// Flushing and closing first makes file.length() count every decoded byte.
			outs.flush();
			outs.close();

			// 限制文件大小不得超过上限
			if (file.length() > fileSizeLimit) {
				// The check is strict, so a file exactly at the limit passes; returning here still
				// runs the finally block.
				ret.setMessage("fileSize is too large: " + file.length() + " > " + fileSizeLimit);
				ret.setCode(6);

				return ret;
			}

			// 创建上传请求
			PutObjectRequest putObjectRequest = new PutObjectRequest(KSYUN_BUCKETNAME, object, file);
			// 设置上传读写权限
			putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);

			Ks3 client = null;
			// 上传文件
			client = new Ks3Client(KSYUN_KEY, KSYUN_CODE);
			client.setEndpoint(END_POINT);
			client.putObject(putObjectRequest);
			StringBuilder s = new StringBuilder();
			if(!URL_PREFIX.startsWith("http")) {
				s.append("http://");
			}
			s.append(URL_PREFIX);


			// Joins prefix P and key K as "P/K", adding no slash when P already ends with one or K
			// begins with one.
			if(!(URL_PREFIX.endsWith("/") || object.startsWith("/"))){
				s.append("/");
			}
			s.append(object);
			
			ret.setFileName(object);
			ret.setFileSize(file.length());
			ret.setFileURL(s.toString());
			ret.setMessage("success");
			ret.setCode(0);
			return ret;
		} catch (IOException ex) {
			// The message carries the exception's class and text; the method then falls through to
			// the final return.
			ret.setMessage(ex.getClass().getName() + " : " + ex.getMessage());
			ret.setCode(-1);
			LogUtils.getLogger(RequestUtil.class).error(ex.getClass().getName() + " : " + ex.getMessage(), ex);
			OdyExceptionFactory.log(ex);
		} finally {
			// Runs on every exit, including the early size return.
			file.delete();
		}
		return ret;
	}



}
