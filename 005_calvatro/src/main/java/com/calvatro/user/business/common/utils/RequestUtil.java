/*
 * Decodes a base64 data-URL string into a temporary local file, checks its decoded size against a
 * byte limit, uploads it to a KS3 bucket with public-read access, and returns the object key, size
 * and public URL in a result object. The bucket, credentials, endpoint, key prefix and URL prefix
 * are read once in the static initializer and shared by every call. The outcome is reported
 * through a code: 1 for null input, 6 for an oversized file, -1 for an I/O failure and 0 for
 * success. The temporary file is removed in a finally block.
 */
package com.calvatro.user.business.common.utils;

import com.ksyun.ks3.dto.CannedAccessControlList;
import com.ksyun.ks3.service.Ks3;
import com.ksyun.ks3.service.Ks3Client;
import com.ksyun.ks3.service.Ks3ClientConfig;
import com.ksyun.ks3.service.request.PutObjectRequest;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.vo.user.FileUploadOutputVo;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.springframework.stereotype.Service;

@Service("requestUtil")
public class RequestUtil {

	private static Long DEFAULT_FILE_LIMIT = null;
	private static String KSYUN_BUCKETNAME = null;
	private static String URL_PREFIX = null;
	private static String KSYUN_KEY = null;
	private static String KSYUN_CODE = null;
	private static String END_POINT = null;
	private static String FILE_PATH = null;
	private static boolean PATH_STYLE_ACCESS = false;

	private static SecureRandom random = new SecureRandom();


	static {
		// If ksyun.fileSizeLimit is missing, Long.parseLong throws and class initialization fails;
		// a missing pathStyleAccess property parses as false.
		Properties properties = OccPropertiesLoaderUtils.getProperties("osc", "osc/osc-client/config.properties");
		DEFAULT_FILE_LIMIT = Long.parseLong(properties.getProperty("ksyun.fileSizeLimit"));
		KSYUN_BUCKETNAME = properties.getProperty("ksyun.bucketName");
		URL_PREFIX = properties.getProperty("ksyun.urlPathPrefix");
		KSYUN_KEY = properties.getProperty("ksyun.key");
		KSYUN_CODE = properties.getProperty("ksyun.code");
		END_POINT = properties.getProperty("ksyun.uploadInfo.endpoint");
		FILE_PATH = properties.getProperty("ksyun.uploadInfo.filePath");
		PATH_STYLE_ACCESS = Boolean.parseBoolean(properties.getProperty("ksyun.uploadInfo.pathStyleAccess"));
	}



	/**
	 * fileLimit is compared against File.length(), so it is in bytes; when it is null, the
	 * configured default is used.
	 */
	public  FileUploadOutputVo revertFileStr2url(String fileStr, String fileName, Long fileLimit) {

		if (fileLimit == null) {
			fileLimit = DEFAULT_FILE_LIMIT;
		}

		FileUploadOutputVo fileUploadDTO = new FileUploadOutputVo();
		if (fileStr == null) {
			fileUploadDTO.setMessage("fileStr is null");
			fileUploadDTO.setCode(1);
			return fileUploadDTO;
		}

		//fileStr "data:image/png;base64,......."
		fileStr = fileStr.substring(fileStr.indexOf(";base64,") + (";base64,".length()));
		Base64 base64 = new Base64();
		// The suffix keeps the dot, so "a.png" gives ".png", which is appended to the generated
		// object key.
		String fileSuffix = fileName.substring(fileName.lastIndexOf("."));
		//上传到KS3的文件名 : 实际的文件名是路径+该值
		fileName = FILE_PATH + System.currentTimeMillis() + "_" + random.nextInt(100) + fileSuffix;

		// The local file is created in the working directory, and the random UUID makes its name
		// unique per call.
		File uploadFile = new File("pathname" + "_" + UUID.randomUUID().toString());

		try (OutputStream fos = new FileOutputStream(uploadFile)) {

			try (FileInputStream inputStream = new FileInputStream(uploadFile)) {
				fos.write(base64.decode(fileStr));
				fos.flush();
				fos.close();
				// Size is measured after decoding, so the limit applies to the raw bytes and not
				// to the base64 text.
				if(uploadFile.length() > fileLimit){
					fileUploadDTO.setMessage("fileSize is too large: " + uploadFile.length()+" > "+fileLimit);
					fileUploadDTO.setCode(6);

					return fileUploadDTO;
				}

				PutObjectRequest request = new PutObjectRequest(KSYUN_BUCKETNAME, fileName, uploadFile);
				//设置ACL
				request.setCannedAcl(CannedAccessControlList.PublicRead);

				//上传到KS3
				UploadResult result = null;
				Ks3ClientConfig config = new Ks3ClientConfig();
				config.setEndpoint(END_POINT);
				config.setPathStyleAccess(PATH_STYLE_ACCESS);
				// A new client is built on each call from the static settings.
				Ks3 client = new Ks3Client(KSYUN_KEY, KSYUN_CODE, config);
				client.putObject(request);

				StringBuilder fileUrlsb = new StringBuilder();
				if(!URL_PREFIX.startsWith("http")) {
					fileUrlsb.append("http://");
				}
				fileUrlsb.append(URL_PREFIX);
				
				if(!URL_PREFIX.endsWith("/") && !fileName.startsWith("/")){
					fileUrlsb.append("/");
				}
				fileUrlsb.append(fileName);

				fileUploadDTO.setFileName(fileName);
				fileUploadDTO.setFileSize(uploadFile.length());
				fileUploadDTO.setFileURL(fileUrlsb.toString());
				fileUploadDTO.setMessage("success");
				fileUploadDTO.setCode(0);

				return fileUploadDTO;

			}
		} catch (IOException e) {
			// The exception class and message are combined and returned to the caller with code
			// -1.
			String exceptionMessage = e.getClass().getName() + " : " + e.getMessage();
			LogUtils.getLogger(RequestUtil.class).error(exceptionMessage, e);
			fileUploadDTO.setMessage(exceptionMessage);
			fileUploadDTO.setCode(-1);
			OdyExceptionFactory.log(e);
			return fileUploadDTO;
		} finally {
			// Deletes the local copy whether the upload succeeded, was rejected for size, or
			// failed.
			uploadFile.delete();
		}
	}
}
