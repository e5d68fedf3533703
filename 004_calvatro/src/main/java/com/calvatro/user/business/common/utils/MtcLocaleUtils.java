/*
 * Keeps the set of accepted locales and builds language lists from it. initLocales fills LOCALES
 * once from the semicolon-separated accept.langs property of the mtc config, with a fallback when
 * that yields nothing. getLocales turns each entry into a LangVO with a display name and a checked
 * flag. automatchLocale uses the order of that list to pick, from per-language values, the one for
 * the current SystemContext locale. containsLocale reads LOCALES without initializing it, so it
 * returns false until some other call has run initLocales.
 */
package com.calvatro.user.business.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.user.model.vo.LangVO;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MtcLocaleUtils {
    private static final Logger logger = LoggerFactory.getLogger(MtcLocaleUtils.class);

    /**
     * LinkedHashSet keeps insertion order, which is the config order. automatchLocale maps value
     * positions onto this order.
     */
    public final static Set<String> LOCALES = new LinkedHashSet<>();

    public static void initLocales() {
        // The outer check skips the lock once the set is filled. The inner check stops a thread
        // that waited for the lock from loading a second time.
        if (LOCALES.isEmpty()) {
            synchronized (LOCALES) {
                if (LOCALES.isEmpty()) {
                    logger.warn("#####init locales####");
                    Properties mtcProperties = OccPropertiesLoaderUtils.getProperties("mtc", "mtc/mtc-config/mtc.properties");
                    if (mtcProperties != null) {
                        String acceptLangs = mtcProperties.getProperty("accept.langs");
                        if (StringUtils.isNotBlank(acceptLangs)) {
                            // Example: "zh_CN; en_US" splits into "zh_CN" and " en_US". The trim
                            // makes both parse, giving zh_CN and en_US in that order.
                            String[] localStrArray = acceptLangs.split(";");
                            for(String localeStr: localStrArray) {
                                Locale locale = LocaleUtils.toLocale(localeStr.trim());
                                LOCALES.add(locale.toString());
                            }
                        }
                    }
                    //add default locale
                    if (LOCALES.isEmpty()) {
                        LOCALES.add(Locale.SIMPLIFIED_CHINESE.toString());
                        LOCALES.add(Locale.US.toString());
                        LOCALES.add(Locale.getDefault().toString());
                    }
                    if (logger.isWarnEnabled()) {
                        logger.warn("accept languages: {}", JSONObject.toJSONString(LOCALES));
                    }
                }

            }
        }
    }

    /**
     * 是否存在此语言支持
     * @param lang
     * @return
     */
    public static boolean containsLocale(String lang){
        if(CollectionUtils.isNotEmpty(LOCALES) && LOCALES.contains(lang)){
            return true;
        }
        return false;
    }

    /**
     * 入参数组中自动匹配当前语言,返回相对应数组的值
     * 例如：view.isChinese() ? (activity.getVView()!=null?activity.getVView():"") : (activity.getEnVView()!=null?activity.getEnVView():"")
     */
    public static String automatchLocale(String... localeValues) {
        if (localeValues == null) {
            return null;
        }
        // A single value is returned whatever the current locale is.
        if (localeValues.length == 1) {
            return localeValues[0];
        }
        List<LangVO> locales = getLocales();
        // Position i of localeValues belongs to the i-th configured locale, and the loop stops at
        // the shorter of the two. Example: LOCALES [zh_CN, en_US], current locale en_US, values
        // ("A","B") gives "B", or "A" if "B" is null. Index 0 is returned as is, even if null, and
        // no match also yields index 0.
        for (int i = 0; i < locales.size() && i < localeValues.length; i++) {
            if (locales.get(i).getValue().equals(SystemContext.getLocale())) {
                return (i > 0 && localeValues[i] == null) ? localeValues[0] : localeValues[i];
            }
        }
        return localeValues[0];
    }

    /**
     * @param locale language
     * @param show   display name with locale or just origin name
     * @param omit   if omit country
     * @return
     */
    public static List<LangVO> getLocales(String locale, boolean show, boolean omit) {
        initLocales();
        // For a null locale, ls is null, and names then fall back to each locale's own language.
        Locale ls = LocaleUtils.toLocale(locale);
        List<LangVO> locals = new ArrayList<>(LOCALES.size());
        for (String localeStr : LOCALES) {
            Locale lc = LocaleUtils.toLocale(localeStr);
            if (lc != null) {
                LangVO langVO = new LangVO();
                langVO.setValue(lc.toString());
                // By default each locale names itself, so de_DE is shown as Deutsch.
                String language = lc.getDisplayLanguage(lc);
                String country = lc.getDisplayCountry(lc);
                if (show && null != ls) {
                    language = lc.getDisplayLanguage(ls);
                    country = lc.getDisplayCountry(ls);
                }
                langVO.setName(language);
                // With omit false, a space and the country are appended, for example "English
                // United States".
                if (!omit) {
                    langVO.setName(langVO.getName().concat(" ").concat(country));
                }
                // The entry is checked only on an exact match with the toString form, such as
                // "en_US".
                if (lc.toString().equals(locale)) {
                    //default checked
                    langVO.setChecked(1);
                } else {
                    langVO.setChecked(0);
                }
                locals.add(langVO);
            }
        }
        return locals;
    }

    /**
     * get language
     *
     * @return
     */
    public static List<LangVO> getLocales() {
        // Uses the current request locale both to render the names and to mark the checked entry,
        // and omits the country.
        return getLocales(SystemContext.getLocale(), true, true);
    }
}
