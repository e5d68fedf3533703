package com.jzt.jk.channel.api.channelinfo;

import com.jzt.jk.channel.model.dto.channelinfo.ChanneServiceQueryResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the channel service's client (that service is not here): the channel services
 * (the sales channels and the system channel each belongs to) are read from
 * channel-services.csv on the class path ({@code channelServiceCode,channelCode,channelName,state})
 * and queried as the channel service would, filtered and paged.
 */
@Component
public class FileChannelInfoClient implements ChannelInfoClient {

    private final List<ChannelServiceDTO> services = load();

    private static List<ChannelServiceDTO> load() {
        List<ChannelServiceDTO> list = new ArrayList<>();
        try (InputStream in = FileChannelInfoClient.class.getClassLoader().getResourceAsStream("channel-services.csv")) {
            if (in == null) {
                return list;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] f = line.split(",");
                if (line.startsWith("#") || f.length < 4) {
                    continue;
                }
                ChannelServiceDTO s = new ChannelServiceDTO();
                s.setChannelServiceCode(f[0].trim());
                s.setChannelCode(f[1].trim());
                s.setChannelName(f[2].trim());
                s.setChannelServiceState(Integer.valueOf(f[3].trim()));
                list.add(s);
            }
        } catch (IOException e) {
            throw new IllegalStateException("channel-services.csv can't be read", e);
        }
        return list;
    }

    @Override
    public List<ChannelInfoResp> queryChannelInfo(ChannelApiQueryReq req) {
        return services.stream()
                .filter(s -> req.getChannelCode() == null || req.getChannelCode().equals(s.getChannelCode()))
                .filter(s -> req.getChannelName() == null || s.getChannelName().contains(req.getChannelName()))
                .map(s -> s.getChannelCode()).distinct().map(c -> new ChannelInfoResp()).collect(Collectors.toList());
    }

    @Override
    public ChanneServiceQueryResp queryChannelServiceInfo(ChannelInfoApiQueryReq req) {
        List<ChannelServiceDTO> found = services.stream()
                .filter(s -> req.getChannelServiceCodes() == null || req.getChannelServiceCodes().contains(s.getChannelServiceCode()))
                .filter(s -> req.getChannelCodes() == null || req.getChannelCodes().contains(s.getChannelCode()))
                .filter(s -> req.getChannelServiceState() == null || req.getChannelServiceState().equals(s.getChannelServiceState()))
                .collect(Collectors.toList());
        ChanneServiceQueryResp resp = new ChanneServiceQueryResp();
        resp.setTotal((long) found.size());
        int size = req.getPageSize() == null ? found.size() : req.getPageSize();
        int from = req.getPage() == null ? 0 : Math.min((req.getPage() - 1) * size, found.size());
        resp.setList(size == 0 ? Collections.emptyList() : new ArrayList<>(found.subList(from, Math.min(from + size, found.size()))));
        return resp;
    }
}
