/*
 * Verifies a Sign in with Apple identity token (a JWT) and returns its sub claim. The public
 * verify decodes the header and payload only to read kid, aud and sub. The private verify then
 * checks the signature with Apple's key for that kid, requires issuer, audience and subject to
 * match, and requires auth_time to be present. getPublicKey takes the key from the
 * CacheVerificationUtil.Ios cache, or downloads Apple's key set and caches the matching entry, so
 * CacheVerificationUtil.init must have run. Failures surface as business exceptions with codes
 * 010009 to 010012.
 */
package com.calvatro.user.business.common.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.auth0.jwk.Jwk;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.weixin.mp.util.HttpUtil;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.JwtParser;
import io.jsonwebtoken.Jwts;

import java.security.PublicKey;
import java.util.Objects;

import org.apache.tomcat.util.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Base64Utils;

public class IosIdentityVerifyUtil {

	private static Logger logger = LoggerFactory.getLogger(IosIdentityVerifyUtil.class);

	private static final String APPLE_ID_URL = "https://appleid.apple.com";

	private static final String APPLE_ID_AUTH_URL = "https://appleid.apple.com/auth/keys";

	public static String verify(String identityToken) {
		try {
			// Splits header.payload.signature on literal dots. A token with fewer than two parts
			// throws ArrayIndexOutOfBoundsException, which the catch below turns into 010009.
			String[] identityTokens = identityToken.split("\\.");
			JSONObject header = JSONObject.parseObject(new String(Base64.decodeBase64(identityTokens[0]), "UTF-8"));
			JSONObject payload = JSONObject.parseObject(new String(Base64Utils.decodeFromString(identityTokens[1]), "UTF-8"));
			String aud = payload.getString("aud");
			String sub = payload.getString("sub");
			String kid = header.getString("kid");
			// The claims read above are not trusted yet. They become trusted only once this call
			// confirms the signature against Apple's key.
			boolean isVerify = verify(identityToken, aud, sub, kid);
			//验证失败
			if (!isVerify) {
				return null;
			}
			return sub;
		} catch (Exception e) {
			throw OdyExceptionFactory.businessException(e, "010009");
		}
	}

	private static boolean verify(String identityToken, String aud, String sub, String kid) {

		try {
			PublicKey publicKey = getPublicKey(kid);
			if (publicKey == null) {
				return false;
			}
			// The require* settings are checked inside parseClaimsJws, which also rejects an
			// expired token by throwing ExpiredJwtException.
			JwtParser jwtParser = Jwts.parser().setSigningKey(publicKey);
			jwtParser.requireIssuer(APPLE_ID_URL);
			jwtParser.requireAudience(aud);
			jwtParser.requireSubject(sub);
			Jws<Claims> claim;
			claim = jwtParser.parseClaimsJws(identityToken);
			// A token whose signature and claims pass still fails here if it has no auth_time
			// claim.
			if (claim == null || !claim.getBody().containsKey("auth_time")) {
				return false;
			}
			return true;
		} catch (ExpiredJwtException e) {
			// An expired token maps to its own code, 010010. Any other parse failure, such as a
			// bad signature or a mismatched claim, is logged and reported as 010009.
			throw OdyExceptionFactory.businessException(e, "010010");
		} catch (Exception e) {
			//SignatureException nbf / exp / iat / etc claim are not present
			logger.info("identityToken={}, aud= {}, sub={}, kid={},验证异常：", identityToken, aud, sub, kid, e);
			throw OdyExceptionFactory.businessException(e, "010009");
		}
	}

	private static PublicKey getPublicKey(String kid) {

		// A cache hit skips the HTTP call to Apple entirely.
		JSONObject cacheObject = CacheVerificationUtil.Ios.getIosPublicKey(kid);
		if (null == cacheObject) {
			JSONObject data = HttpUtil.get(APPLE_ID_AUTH_URL);
			JSONArray jsonArray = data.getJSONArray("keys");
			if (null == jsonArray) {
				throw OdyExceptionFactory.businessException("010011");
			}
			// Takes the first entry in the key set whose kid matches and caches only that one. If
			// none matches, the whole key set is logged and 010012 is thrown.
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if (Objects.equals(jsonObject.getString("kid"), kid)) {
					cacheObject = jsonObject;
					CacheVerificationUtil.Ios.setIosPublicKey(kid, cacheObject);
					break;
				}
			}
			if (null == cacheObject) {
				logger.info("kid == {}, apple public key = {}", kid, data.toJSONString());
				throw OdyExceptionFactory.businessException("010012", kid);
			}
		}
		// The JSONObject is used as the JWK's map of values. Converting it to a PublicKey can fail
		// on malformed key data, and that failure is reported as 010012 with the kid.
		Jwk jwa = Jwk.fromValues(cacheObject);
		try {
			return jwa.getPublicKey();
		} catch (Exception e) {
			logger.error("生成apple public key 报错：", e);
			throw OdyExceptionFactory.businessException(e, "010012", kid);
		}
	}
}
