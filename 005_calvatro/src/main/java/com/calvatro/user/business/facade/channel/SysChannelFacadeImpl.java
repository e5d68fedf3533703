/*
 * Wraps the remote ChannelInfoClient to look up channels and channel services. Single lookups
 * build a request and pass it straight through. querySysChannels and queryChannelServices page
 * through results 500 at a time and gather the pages into one list. They reuse one request object
 * and change only its page number between calls. Blank filters are left off the request rather
 * than sent.
 */
package com.calvatro.user.business.facade.channel;

import com.jzt.jk.channel.api.channelinfo.ChannelInfoClient;
import com.jzt.jk.channel.model.dto.channelinfo.ChanneServiceQueryResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysChannelFacadeImpl implements SysChannelFacade {

    /**
     * The only remote dependency, and every method here goes through it.
     */
    @Autowired
    ChannelInfoClient client ;

    /***
     * 根据渠道信息的查询条件获取渠道列表
     * @return
     */
    @Override
    public List<ChannelInfoResp> queryChannelInfo(String channelCode,String channelName) {
        ChannelApiQueryReq req = new ChannelApiQueryReq();
        // A null or whitespace-only code is treated as no filter, though a non-blank value is sent
        // untrimmed.
        if(null != channelCode && !channelCode.trim().isEmpty()){
            req.setChannelCode(channelCode);
        }
        if(null != channelName && !channelName.trim().isEmpty()){
            req.setChannelName(channelName);
        }
        return client.queryChannelInfo(req);
    }


    @Override
    public ChanneServiceQueryResp queryChannelServiceInfo(ChannelInfoApiQueryReq req) {
        return client.queryChannelServiceInfo(req);
    }

    @Override
    public String getSysChannelByChannelService(final String channelServiceCode) {
        ChannelInfoApiQueryReq req = new ChannelInfoApiQueryReq();
        // The anonymous list subclass holds just this one code. Of the services returned, only the
        // first one's channel code is used, and null comes back when the response or its list is
        // missing or empty.
        req.setChannelServiceCodes(new ArrayList<String>(){{add(channelServiceCode);}});
        ChanneServiceQueryResp resp = client.queryChannelServiceInfo(req);
        if(null != resp && null != resp.getList() && !resp.getList().isEmpty()){
            return resp.getList().get(0).getChannelCode();
        }
        return null;
    }

    /**
     * 分页获取全部渠道服务信息
     * @param channelServiceCodes 渠道服务code列表：为空时返回全部渠道服务，否则只返回指定的渠道服务
     * @return
     */
    @Override
    public List<ChannelServiceDTO> querySysChannels(List<String> channelServiceCodes) {
        int pageSize = 500;
        ChannelInfoApiQueryReq req = new ChannelInfoApiQueryReq();
        if(null != channelServiceCodes && !channelServiceCodes.isEmpty()){
            req.setChannelServiceCodes(channelServiceCodes);
        }
        req.setPageSize(pageSize);
        req.setPage(1);

        List<ChannelServiceDTO> res = new ArrayList<>();

        ChanneServiceQueryResp resp = client.queryChannelServiceInfo(req);
        if(null != resp && null != resp.getList() && !resp.getList().isEmpty()){
            Long total = resp.getTotal();
            List<ChannelServiceDTO> list = resp.getList();
            res.addAll(list);

            // Ceiling division gives the page count: with a total of 1201, (1201 + 499) / 500 = 3,
            // so after the first page the loop fetches pages 2 and 3.
            int turn = (int)(((long)total + pageSize - 1)/pageSize);
            for(int i=1;i<turn;i++){
                req.setPage(i+1);
                resp = client.queryChannelServiceInfo(req);
                // A missing or empty later page ends the loop early and returns what has been
                // collected so far rather than failing.
                if(null == resp || null == resp.getList() || (null != resp.getList() && resp.getList().isEmpty()))
                    return res;
                res.addAll(resp.getList());
            }
        }
        return res;
    }

    /**
     * 获取指定渠道下的渠道服务
     * @param sysChannelCode 渠道code
     * @return
     */
    @Override
    public List<ChannelServiceDTO> queryChannelServices(final String sysChannelCode) {
        int pageSize = 500;
        ChannelInfoApiQueryReq req = new ChannelInfoApiQueryReq();
        req.setChannelCodes(new ArrayList<String>(){
            // Declared because the anonymous subclass of ArrayList is itself Serializable and so
            // gets its own serial version ID.
            private static final long serialVersionUID = -5084863181190586037L;

            {add(sysChannelCode);}});
        req.setPageSize(pageSize);
        req.setPage(1);

        List<ChannelServiceDTO> res = new ArrayList<>();

        ChanneServiceQueryResp resp = client.queryChannelServiceInfo(req);
        if(null != resp && null != resp.getList() && !resp.getList().isEmpty()){
            Long total = resp.getTotal();
            List<ChannelServiceDTO> list = resp.getList();
            res.addAll(list);

            // Same page count as in querySysChannels: a total of 500 gives one page, so the loop
            // body never runs.
            int turn = (int)(((long)total + pageSize - 1)/pageSize);
            for(int i=1;i<turn;i++){
                req.setPage(i+1);
                resp = client.queryChannelServiceInfo(req);
                if(null == resp || null == resp.getList() || (null != resp.getList() && resp.getList().isEmpty()))
                    return res;
                res.addAll(resp.getList());
            }
        }
        return res;
    }
}
