/*
 * Keeps short-lived verification state in a shared CacheManage. That state covers image captcha
 * codes, one-time pay-check and SMS sign tokens, failure counters for logins and mobile changes, a
 * brief skip-captcha flag and fetched Apple public keys. Most nested helpers either issue a random
 * token and store a value under a key derived from it with a timeout, or read that key back and
 * compare, or remove it. Every helper reads the static cacheProxy, and Login also reads
 * pageInfoManager, so init must run before any of them is used.
 */
package com.calvatro.user.business.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.dto.CheckImageResultVO;
import com.calvatro.user.model.enums.keys.CacheKeyEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 缓存验证工具类，包括：
 * 其他模块：
 *    验证码，图片验证码，短信验证码，设置图片验证码相关、设置短信验证码相关
 *      修改密码等需要有效用户操作，需要判断是否已经通过有效验证码验证。
 */
public class CacheVerificationUtil {

	private CacheVerificationUtil() {

	}

	private static final Logger LOGGER = LoggerFactory.getLogger(CacheVerificationUtil.class);

	/**
	 * 初始化
	 *
	 * @param cacheManager
	 */
	public static void init(CacheManage cacheManager, PageInfoManager pageInfoManager) {
		// Each field is set only while it is still null, so the first init wins and later calls
		// with other managers are ignored. Any helper called before init throws
		// NullPointerException on cacheProxy.
		if (cacheProxy == null) {
			cacheProxy = cacheManager;
		}
		if (CacheVerificationUtil.pageInfoManager == null) {
			CacheVerificationUtil.pageInfoManager = pageInfoManager;
		}
	}

	/**
	 * 默认超时时间 10分钟
	 */
	private static final int DEFAULT_TIME_OUT = 10;

	/**
	 * 缓存组件
	 */
	private static CacheManage cacheProxy = null;

	/**
	 * 静态配置
	 */
	private static PageInfoManager pageInfoManager = null;

	/**
	 * 验证码序列数组
	 */
	private static final char[] CODE_SEQUENCES = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
			'M', 'N', 'P', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '2', '3', '4', '5', '6', '7', '8', '9'};
	/**
	 * 随机数
	 */
	private static SecureRandom random = new SecureRandom();

	/****************************图片验证码**************************************/
	/**
	 * 图片验证
	 */
	public static class Image {

		/**
		 * 检验图片验证码是否正确
		 *
		 * @param imageKey
		 * @param captchas
		 * @return
		 */
		public static boolean checkImageVerification(String imageKey, String captchas) {
			// A blank key or a null answer fails at once. The comparison ignores case, so "ab3d"
			// matches a stored "AB3D". A code that has expired reads as null, and
			// equalsIgnoreCase(null) returns false.
			if (StringUtils.isBlank(imageKey)) {
				return false;
			}
			if (captchas == null) {
				return false;
			}
			return captchas.equalsIgnoreCase((String) cacheProxy.get(imageKey));
		}

		/**
		 * 获得验证码图片
		 *
		 * @param req
		 * @param resp
		 * @param width
		 * @param height
		 * @param codeCount
		 */
		public static void getCode(HttpServletRequest req, HttpServletResponse resp, int width, int height,
								   int codeCount) {

			// Serves the captcha as a JPEG written straight to the response. The client gets the
			// key both in a cookie and in a response header.
			Map<String, Object> img = createImg(width, height, codeCount);
			StringBuffer requestUrl = req.getRequestURL();
			StringBuffer domain = requestUrl.delete(requestUrl.length() - req.getRequestURI().length(),
					requestUrl.length());
			int indexOf = domain.indexOf("//");
			String substring = domain.substring(indexOf + 2);
			// cookie有效期半小时（秒）
			CookieUtils.setCookie(CookieKeyEnum.IMAGE_KEY, (String) img.get("imageKey"), substring,
					1800, resp);
			// The code is cached before the image is written, so it stays stored even if the write
			// below fails.
			cacheProxy.put((String) img.get("imageKey"), img.get("randomCode"), DEFAULT_TIME_OUT);

			// 设置响应头
			resp.setHeader("Pragma", "no-cache");
			// 设置响应头
			resp.setHeader("Cache-Control", "no-cache");
			// Together with the two no-cache headers, an Expires of 0 stops browsers and proxies
			// from showing an older captcha again.
			resp.setDateHeader("Expires", 0);
			// 设置响应类型
			resp.setContentType("image/jpeg");
			// Also sends the key as a header, so clients that ignore cookies can still send it
			// back for checking.
			resp.setHeader("imageKey", img.get("imageKey").toString());
			// 输出流
			try {
				ServletOutputStream sos = resp.getOutputStream();
				ImageIO.write((BufferedImage) img.get("buffImg"), "jpg", sos);
				// Closing the stream commits the response. An IOException is only logged, so the
				// caller sees no error.
				sos.close();
			} catch (IOException e) {
				OdyExceptionFactory.log(e);
			}
		}

		/**
		 * Works like getCode but returns the key and the image as Base64 text in a value object
		 * instead of writing the response. Code "0" means success and "-1" means the JPEG could
		 * not be encoded, while the captcha text stays cached.
		 */
		public static CheckImageResultVO getCheckImage(int width, int height, int codeCount) {
			Map<String, Object> img = createImg(width, height, codeCount);
			CheckImageResultVO resultVO = new CheckImageResultVO();

			cacheProxy.put((String) img.get("imageKey"), img.get("randomCode"), DEFAULT_TIME_OUT);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				ImageIO.write((BufferedImage) img.get("buffImg"), "jpg", bos);
			} catch (IOException e) {
				OdyExceptionFactory.log(e);
				resultVO.setCode("-1");
				return resultVO;
			}
			byte[] bytes = bos.toByteArray();

			resultVO.setCode("0");
			resultVO.setImageKey((String) img.get("imageKey"));
			// Base64 output is plain ASCII, so decoding it as UTF-8 loses nothing.
			resultVO.setImage(new String(Base64.encodeBase64(bytes), StandardCharsets.UTF_8));
			return resultVO;
		}

		/**
		 * Lays out codeCount characters across 90% of the width, with the font 70% of the height.
		 * For example, width 100, height 40 and 4 characters give fontHeight 28, step xx 22,
		 * baseline codey 6+28=34 and left margin floor(12/2)=6. The subtraction (height -
		 * fontHeight)/2 is integer division before the floor.
		 */
		private static Map<String, Object> createImg(int width, int height, int codeCount) {
			// 字体高度
			int fontHeight = (int) Math.floor(height * 0.7);
			int xx = (int) Math.floor(width * 0.9 / codeCount);
			int codey = (int) Math.floor((height - fontHeight) / 2) + fontHeight;
			int leftx = (int) Math.floor((width - codeCount * xx) / 2);
			BufferedImage buffImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics gd = buffImg.getGraphics();
			// 设置背景色
			gd.setColor(Color.WHITE);
			// 创建矩形填充背景色
			gd.fillRect(0, 0, width, height);
			// 设置字体格式
			Font font = new Font("Fixedsys", Font.BOLD, fontHeight);
			// 绘制字体
			gd.setFont(font);
			// 绘制边框
			gd.setColor(Color.BLACK);
			// Uses width-1 and height-1 because drawRect covers one pixel more than its size, and
			// the full size would put the right and bottom edges outside the image.
			gd.drawRect(0, 0, width - 1, height - 1);
			// 生成随机的40条线段
			gd.setColor(Color.BLACK);
			// Draws 40 noise segments, each running 0 to 11 pixels right and down from a random
			// point. Segments near the edge are clipped.
			for (int i = 0; i < 40; i++) {
				int x = random.nextInt(width);
				int y = random.nextInt(height);
				int xl = random.nextInt(12);
				int yl = random.nextInt(12);
				gd.drawLine(x, y, x + xl, y + yl);
			}

			StringBuilder randomCode = new StringBuilder();
			// nextInt(32) matches the 32 entries of CODE_SEQUENCES, which leaves out O, Q, 0 and
			// 1. A codeCount of 0 or less skips this loop and yields an empty code.
			for (int i = 0; i < codeCount; i++) {
				// 得到随机产生的验证码字符
				String code = String.valueOf(CODE_SEQUENCES[random.nextInt(32)]);
				// nextInt(255) gives each channel a value from 0 to 254.
				int red = random.nextInt(255);
				int green = random.nextInt(255);
				int blue = random.nextInt(255);
				// 用随机产生的颜色将验证码绘制到图像中
				gd.setColor(new Color(red, green, blue));
				// Character i starts at leftx + i*xx, so in the example above the third character
				// (i=2) is drawn at x=50.
				gd.drawString(code, leftx + i * xx, codey);
				// 将产生的随机字符组合在一起
				randomCode.append(code);
			}

			// A UUID without dashes is 32 hex characters. It is both the cache key and the token
			// handed to the client.
			String imageKey = UUID.randomUUID().toString().replace("-", "");
			// Both getCode and getCheckImage read the same three entries back from this map by
			// name.
			Map<String, Object> result = new HashMap<>();
			result.put("imageKey", imageKey);
			result.put("randomCode", randomCode.toString());
			result.put("buffImg", buffImg);
			return result;
		}
	}

	/****************************支付验证 支付密码**************************************/
	/**
	 * 支付密码校验
	 */
	public static class PayInfo{

		/**
		 * 设置支付验证key
		 *
		 * @param userId
		 */
		public static String setPayCheckSuccess(Long userId) {
			// Only the random token goes back to the caller, while the user id stays in the cache
			// as the value under prefix+token. checkPay later compares against that value.
			String cacheKey = UUID.randomUUID().toString().replace("-", "");
			cacheProxy.put(CacheKeyEnum.PAY_INFO_KEY.getKey() + cacheKey, userId, DEFAULT_TIME_OUT);
			LOGGER.debug("设置支付密码校验成功，缓存key：{},手机号：{}。", cacheKey, userId);
			return cacheKey;
		}

		/**
		 * 校验支付
		 *
		 * @param key
		 * @return
		 */
		public static boolean checkPay(String key, Long userId) {
			if (key == null) {
				return false;
			}
			if (userId == null) {
				return false;
			}
			String cacheKey = CacheKeyEnum.PAY_INFO_KEY.getKey() + key;
			// The cast assumes the entry was written by setPayCheckSuccess. A missing or expired
			// entry gives null and fails.
			Long s = (Long) cacheProxy.get(cacheKey);
			if (s == null) {
				return false;
			}
			LOGGER.debug("支付密码标志位校验，缓存key：{},用户Id：{}，缓存中的用户Id：{}。", key, userId, s);
			// Objects.equals compares the Long values, so two separately boxed 42L ids still
			// match.
			return Objects.equals(userId, s);
		}

		/**
		 * 删除标志位
		 *
		 * @param key
		 */
		public static void killPay(String key) {
			// A successful checkPay does not remove the token, so callers use this to make it
			// single-use.
			String cacheKey = CacheKeyEnum.PAY_INFO_KEY.getKey() + key;
			cacheProxy.remove(cacheKey);
		}
	}


	/****************************修改手机号校验次数**************************************/
	public static class ChangeMobile {

		/**
		 * 清除修改手机号失败次数
		 * @param userId
		 */
		public static void clearFailChangeMobileTimes(Long userId) {
			String cacheKey = CacheKeyUtil.getChangeMobileFailCnt(userId);
			cacheProxy.remove(cacheKey);
		}

		/**
		 * 修改手机号失败次数递增
		 *
		 * @param userId
		 */
		public static void increaseFailChangeMobileTimes(Long userId) {
			// Each failure reads the count, adds one and writes it back, and every write restarts
			// the 1440-minute expiry from the latest failure.
			String cacheKey = CacheKeyUtil.getChangeMobileFailCnt(userId);
			Integer failTimes = (Integer) cacheProxy.get(cacheKey);
			if (failTimes == null) {
				failTimes = 1;
			}else {
				failTimes++;
			}
			// 1天清除失败信息
			cacheProxy.put(cacheKey, failTimes, 1440);
		}

		/**
		 * 失败次数超过阈值 checkImage
		 * @param userId
		 * @return
		 */
		public static boolean checkFailTimesOut(Long userId) {
			String cacheKey = CacheKeyUtil.getChangeMobileFailCnt(userId);
			Integer failTimes = (Integer) cacheProxy.get(cacheKey);
			// The threshold is fixed at 5, so 4 failures return false and the fifth returns true.
			// A missing counter counts as zero.
			return failTimes != null && failTimes.compareTo(5) >= 0;
		}
	}

	/****************************Login阶段**************************************/
	public static class Login {

		/**
		 * 失败次数超过阈值 checkImage
		 *
		 * @param key
		 * @return
		 */
		public static boolean checkFailTimesOut(String key) {
			String cacheKey = getImageCacheKey(key);
			Integer failTimes = (Integer) cacheProxy.get(cacheKey);
			// The limit comes from the "maxLoginFailCnt" config, with a default of 5. A
			// non-numeric value throws NumberFormatException.
			String maxLoginFailCntStr = pageInfoManager.getStringByKey("maxLoginFailCnt");
			//默认
			int maxLoginFailCnt = 5;
			if (maxLoginFailCntStr != null) {
				maxLoginFailCnt = Integer.parseInt(maxLoginFailCntStr);
			}
			// A configured limit of 0 makes this return true every time, whatever the counter
			// holds.
			if (maxLoginFailCnt == 0) {
				return true;
			}
			// With the limit set to 3, the third recorded failure makes this true.
			return failTimes != null && failTimes.compareTo(maxLoginFailCnt) >= 0;
		}

		/**
		 * 登录失败次数递增
		 *
		 * @param key
		 */
		public static void increaseFailLoginTimesForImageVerification(String key) {
			//图片验证失败
			String cacheKey = getImageCacheKey(key);
			Integer failTimes = (Integer) cacheProxy.get(cacheKey);
			if (failTimes == null) {
				failTimes = 1;
			} else {
				failTimes++;
			}
			//失败次数默认有效时长
			int loginFailTimeMinute = 60;
			// The counter lifetime comes from "loginFailTimeMinute", with a default of 60. Each
			// failure rewrites the entry and restarts that lifetime.
			String loginFailTimeMinuteStr = pageInfoManager.getStringByKey("loginFailTimeMinute");
			if (loginFailTimeMinuteStr != null) {
				loginFailTimeMinute = Integer.parseInt(loginFailTimeMinuteStr);
			}
			cacheProxy.put(cacheKey, failTimes,
					loginFailTimeMinute);
		}

		/**
		 * 清除登录失败的次数
		 *
		 * @param key
		 */
		public static void clearFailLoginTimesForImageVerification(String key) {
			String cacheKey = getImageCacheKey(key);
			cacheProxy.remove(cacheKey);
		}

		/**
		 * 设置忽略验证码标志
		 *
		 * @return
		 */
		public static String setIgnoreCaptchas() {
			// Unlike the other tokens, this UUID keeps its dashes. The flag lives for one unit of
			// cache time.
			String key = UUID.randomUUID().toString();
			cacheProxy.put(CacheKeyUtil.getIgnoreCaptchasKey(key), true, 1);
			return key;
		}

		/**
		 * 是否忽略验证码
		 *
		 * @param key
		 * @return
		 */
		public static boolean ignoreCaptchas(String key) {
			if (key == null) {
				return false;
			}
			// ignoreCaptchas only reads the flag and never removes it, so a key stays valid until
			// the flag expires. A missing flag counts as false.
			Boolean isIgnore = (Boolean) cacheProxy.get(CacheKeyUtil.getIgnoreCaptchasKey(key));
			if (isIgnore == null) {
				return false;
			} else {
				return isIgnore;
			}
		}

		private static String getImageCacheKey(String key) {
			// Scopes the counter to the current request's cookie domain and platform from
			// DomainContainer, using the colon key from CacheKeyUtil.
			String domain = DomainContainer.getCookieDomain();
			return CacheKeyUtil.getLoginFailKey(domain, DomainContainer.getPlatformId(), key);
		}
	}

	/****************************短信验证码**************************************/
	/**
	 * 短信验证码
	 */
	public static class Captchas{

		/**
		 * 调用完短信接口后调用
		 *
		 * @param mobile
		 */
		public static String setVerificationSignCache(String mobile) {
			// The sign is the lookup key and the mobile is the stored value, so
			// checkVerificationSign succeeds only for the same mobile before DEFAULT_TIME_OUT
			// passes.
			String sign = UUID.randomUUID().toString().replace("-", "");
			String key = CacheKeyUtil.getMobileCaptchasKey(sign);
			LOGGER.debug("设置短信验证码校验成功，缓存key：{},手机号：{}。", key, mobile);
			cacheProxy.put(key, mobile, DEFAULT_TIME_OUT);
			return sign;
		}

		/**
		 * 检验检验结果
		 *
		 * @param sign
		 * @return
		 */
		public static boolean checkVerificationSign(String sign, String mobile) {
			String key = CacheKeyUtil.getMobileCaptchasKey(sign);
			String value = (String) cacheProxy.get(key);
			boolean result = Objects.equals(value, mobile);
			LOGGER.debug("短信验证码标志位校验，缓存key：{},手机号：{}，缓存中的手机号：{}。", key, mobile, value);
			return result;
		}

		/**
		 * 移除短信标志
		 *
		 * @param sign
		 */
		public static void killVerificationSign(String sign) {
			// Checking a sign does not delete it, so this removal is what stops it from being
			// accepted again.
			String key = CacheKeyUtil.getMobileCaptchasKey(sign);
			cacheProxy.remove(key);
		}
	}


	/****************************IOSPublicKey**************************************/
	public static class Ios{

		/**
		 * 缓存JSON数据
		 * @param key
		 * @param value
		 */
		public static void setIosPublicKey(String key, JSONObject value){
			// Entries expire after DEFAULT_TIME_OUT. After that,
			// IosIdentityVerifyUtil.getPublicKey finds nothing here and downloads Apple's key set
			// again.
			key = CacheKeyEnum.IOS_PUBLIC_KEY.getKey()+key;
			cacheProxy.put(key, value, DEFAULT_TIME_OUT);
		}

		/**
		 * 获取apple public key
		 * @param key
		 * @return
		 */
		public static JSONObject getIosPublicKey(String key){
			key = CacheKeyEnum.IOS_PUBLIC_KEY.getKey()+key;
			return (JSONObject)cacheProxy.get(key);
		}

	}

}
