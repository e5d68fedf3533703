/*
 * Checks a signed identity token (a JWT) and returns its subject, or throws a business exception
 * when it cannot be verified. The public verify decodes the header and payload without any
 * signature check, only to read aud, sub and kid. The private verify then gets the public key for
 * kid from getPublicKey and parses the token with it, requiring issuer APPLE_ID_URL, that same aud
 * and sub, and an auth_time claim. getPublicKey asks CacheVerificationUtil.Ios first and downloads
 * the key list from APPLE_ID_AUTH_URL only on a cache miss.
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
    /**
     * The key list is fetched from here, while the issuer the token must carry is the bare
     * APPLE_ID_URL.
     */
    private static final String APPLE_ID_AUTH_URL = APPLE_ID_URL + "/auth/keys";

    /**
     * 验证identityToken,返回用户id
     *
     * @param oldIdentityToken
     * @return
     */
    public static String verify(String oldIdentityToken) {
        String sub = null;
        try {
            // A compact JWT has the form header.payload.signature. A null token, or one with fewer
            // than two segments, throws here, and the catch below turns that into code 010009.
            String[] idTokenArr = oldIdentityToken.split("\\.");
            JSONObject header = JSONObject.parseObject(new String(Base64.decodeBase64(idTokenArr[0]), "UTF-8"));
            String payloadJson = new String(Base64Utils.decodeFromString(idTokenArr[1]), "UTF-8");

            // Values read from this payload are unverified. They only choose the key and the
            // claims that the signed parse must match.
            JSONObject payload = JSONObject.parseObject(payloadJson);
            String aud = payload.getString("aud");
            sub = payload.getString("sub");
            String kid = header.getString("kid");
            // aud and sub are required to equal their own unverified values. The real checks are
            // the signature, the issuer, expiry inside the parser, and the presence of auth_time.
            boolean verify = verify(oldIdentityToken, aud, sub, kid);
            if (!verify) {
                return null;
            }
        } catch (Exception e) {
            throw OdyExceptionFactory.businessException(e, "010009");
        }
        // sub is reached only after a successful verification, and null is returned when the inner
        // verify reports false.
        return sub;
    }

    @SuppressWarnings("all")
    private static boolean verify(String oldIdentityToken, String aud, String sub, String kid) {

        try {
            // 生成PublicKey
            PublicKey publicKey = getPublicKey(kid);
            if (publicKey == null) {
                // 不存在public key
                return false;
            }

            // Each require call adds an expectation that parseClaimsJws checks; a claim that does
            // not match makes the parse throw.
            JwtParser jwtParser = Jwts.parser().setSigningKey(publicKey);

            jwtParser.requireIssuer(APPLE_ID_URL);
            jwtParser.requireAudience(aud);
            jwtParser.requireSubject(sub);
            // Parsing validates the signature against publicKey and the exp claim, so an expired
            // token lands in the ExpiredJwtException branch.
            Jws jws = jwtParser.parseClaimsJws(oldIdentityToken);
            // 判断token是否合法
            if (jws == null || !((Claims) jws.getBody()).containsKey("auth_time")) {
                return false;
            }
            return true;
        } catch (ExpiredJwtException e) {
            // Expiry gets code 010010, distinct from 010009, which is used for every other failure
            // in this method.
            throw OdyExceptionFactory.businessException(e, "010010");
        } catch (Exception e) {
            // 验证失败
            logger.info("aud= {}, sub={}, kid={},验证异常：", aud, sub, kid, e);
            throw OdyExceptionFactory.businessException(e, "010009");
        }
    }

    private static PublicKey getPublicKey(String kid) {
        // The cache is keyed by kid, so a hit skips the HTTP call entirely.
        JSONObject appleKey = CacheVerificationUtil.Ios.getIosPublicKey(kid);
        if (null == appleKey) {
            JSONObject appleKeyList = HttpUtil.get(APPLE_ID_AUTH_URL);
            JSONArray keyArray = appleKeyList.getJSONArray("keys");
            if (null == keyArray) {
                // 返回字段为null，说明返回结果异常
                throw OdyExceptionFactory.businessException("010011");
            }
            // 遍历找到对应的appleKey
            for (int i = 0; i < keyArray.size(); i++) {
                JSONObject key = keyArray.getJSONObject(i);
                // Objects.equals tolerates entries that have no kid field.
                if (Objects.equals(key.getString("kid"), kid)) {
                    appleKey = key;
                    // Only the matching entry is cached. A later token carrying a different kid
                    // triggers a fresh download of the whole list.
                    CacheVerificationUtil.Ios.setIosPublicKey(kid, appleKey);
                    break;
                }
            }
            // The list was fetched but has no key with this kid, so the kid is included in the
            // exception.
            if (null == appleKey) {
                logger.info("kid == {}, apple public key = {}", kid, appleKeyList.toJSONString());
                throw OdyExceptionFactory.businessException("010012", kid);
            }
        }

        // 生成PublicKey
        Jwk jwk = Jwk.fromValues(appleKey);
        // Jwk.fromValues reads the key fields of the JSON map, and getPublicKey converts them; a
        // malformed entry fails here with code 010012.
        try {
            return jwk.getPublicKey();
        } catch (Exception e) {
            logger.error("生成apple public key 报错：", e);
            throw OdyExceptionFactory.businessException(e, "010012", kid);
        }
    }


}
