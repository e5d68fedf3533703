/*
 * Wraps a remote service call. It puts the caller's input into a fresh InputDTO, runs the supplied
 * function to make the call, and checks the returned OutputDTO before unwrapping its data. Input
 * and output are logged as JSON at debug level, tagged with the interface name.
 */
package com.calvatro.user.business.common.facade;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseFacadeService {

    private static final Logger logger = LoggerFactory.getLogger(BaseFacadeService.class);

    /**
     * Static and holds no state; any exception thrown inside the function passes through
     * unchanged.
     */
    public static <I, O> O invoke( String interfaceName, Function<InputDTO<I>, OutputDTO<O>> function, I input ){

        InputDTO<I> inputDto = new InputDTO<>();
        inputDto.setData(input);

        logger.debug("[SOA]调用" + interfaceName + "接口:input:" + JSON.toJSONString(inputDto));

        OutputDTO<O> outputDto = function.apply(inputDto);

        // A null reply is rejected first, so getCode below is never called on null.
        if( outputDto == null ){
            throw OdyExceptionFactory.businessException("000002", new Object[]{});
        }

        logger.debug("[SOA]调用" + interfaceName + "接口:output:" + JSON.toJSONString(outputDto));

        // Only code "0" counts as success. For example, a reply with code "5" throws with "5" and
        // its error message as arguments, and a null code also throws.
        if( "0".equals(outputDto.getCode()) == false ){
            throw OdyExceptionFactory.businessException("000003", new Object[]{ outputDto.getCode(), outputDto.getErrorMessage()});
        }

        return outputDto.getData();
    }

}
