/*
 * Keeps the set of accepted locale codes, loaded once from the mtc properties, and turns them into
 * LangVO entries for a language picker. initLocales fills the shared LOCALES set. getLocales calls
 * initLocales, describes each locale in its own or the client's language and marks the current one
 * as checked. automatchLocale uses that same ordered list to pick, from per-language values, the
 * one matching the request locale.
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
	/**
	 * 日志
	 */
	private static final Logger logger = LoggerFactory.getLogger(MtcLocaleUtils.class);

	/**
	 *  语言列表
	 */
	public static final Set<String> LOCALES = new LinkedHashSet<String>(); 
	
	/**
	 * 初始化语言
	 */
	public static void initLocales() {
		// The emptiness check is repeated inside the lock so that only the first caller loads the
		// configuration.
		if(LOCALES.isEmpty()){
			synchronized(LOCALES) {
				if(LOCALES.isEmpty()){
					logger.warn("#####init locales####");
					
					Properties properties = OccPropertiesLoaderUtils.getProperties("mtc", "mtc/mtc-config/mtc.properties");
					if(properties!=null){
						String langs = properties.getProperty("accept.langs");
						
						if(StringUtils.isNotBlank(langs)){
							// accept.langs is split on semicolons and each part is trimmed, e.g.
							// "zh_CN; en_US" gives zh_CN then en_US. LocaleUtils.toLocale throws
							// IllegalArgumentException on a malformed entry.
							for(String lang : langs.split(";")){
								Locale locale = LocaleUtils.toLocale(lang.trim());
								LOCALES.add(locale.toString());
							}
						}
					}
					
					// Fallback when the property is missing, blank or yields nothing: zh_CN, en_US
					// and the JVM default. The set drops the default if it equals either of the
					// first two.
					if(LOCALES.isEmpty()){
						LOCALES.add(Locale.SIMPLIFIED_CHINESE.toString());
						LOCALES.add(Locale.US.toString());
						
						LOCALES.add(Locale.getDefault().toString());
					}
					
					if(logger.isWarnEnabled()){
						logger.warn("accept languages: {}", JSONObject.toJSONString(LOCALES));
					}
				}
			}
		}
	}
	
	public static boolean containsLocale(String locale) {
		return CollectionUtils.isNotEmpty(LOCALES) && LOCALES.contains(locale);
	}
	
	/**
	 * Values are matched by position to the ordered locales. With locales [zh_CN, en_US] and
	 * request locale en_US, ("中文", "English") returns "English". A null non-first match, no match
	 * or too few values returns values[0], and a single value is returned without any lookup.
	 */
	public static String automatchLocale(String... values) {
		if(values==null) return null;
		else if(values.length == 1) return values[0];
		
		List<LangVO> locales = getLocales();
		for(int i=0; i<locales.size(); i++){
			if(i>=values.length) break;
			if(locales.get(i).getValue().equals(SystemContext.getLocale())){
				return i>0 && values[i]==null ? values[0] : values[i];
			}
		}
		return values[0];
	}
	
	/**
     * 获取语言列表
     *
     * @param currentLocale       当前语言
     * @param describeInCurrentLang 描述语言使用当前环境变量类型语言
     * @param hideCountry         是否隐藏国家描述
     * @return
     */
    public static List<LangVO> getLocales(String currentLocale, boolean describeInCurrentLang,boolean hideCountry){
        //初始化支持的语言类型
        MtcLocaleUtils.initLocales();

        // LocaleUtils.toLocale returns null for a null input; the describe-in-client-language
        // branch below then leaves each locale described in its own language.
        Locale clientLocale = LocaleUtils.toLocale(currentLocale);
        List<LangVO> languages = new ArrayList<LangVO>(LOCALES.size());

        //遍历所有支持的语言类型,把每一种语言按照Locale的类进行描述显示用于页面选择
        //例如 zh_CN local的描述为  中文 中国
        //     en_US local的描述为  英语 美国

        for(String lang : LOCALES){
            Locale locale = LocaleUtils.toLocale(lang);
            if(locale!=null){
                LangVO langVO  = new LangVO();
                langVO.setValue(locale.toString());

                String displayLanguage = locale.getDisplayLanguage(locale);
                String displayCountry = locale.getDisplayCountry(locale);

                if(describeInCurrentLang && null != clientLocale){
                    displayLanguage = locale.getDisplayLanguage(clientLocale);
                    displayCountry = locale.getDisplayCountry(clientLocale);
                }
                langVO.setName(displayLanguage);
                if(!hideCountry){
                	langVO.setName(langVO.getName().concat(" ").concat(displayCountry));
                }
                
                // Checked is 1 only when the locale code equals currentLocale exactly, e.g.
                // "zh_CN" against "zh_CN"; every other entry gets 0.
                if(locale.toString().equals(currentLocale)){
                    langVO.setChecked(1);
                }else{
                    langVO.setChecked(0);
                }

                languages.add(langVO);
            }
        }

        return languages;
    }

    /**
     * Describes the locales in the request locale and hides the country, so a zh_CN client sees
     * en_US as the language name alone, written in Chinese.
     */
    public static List<LangVO> getLocales() {
    	return getLocales(SystemContext.getLocale(), true, true);
    }
}
