/*
 * Extends BaseMapper for camera terminal records with Long keys, declaring its own insert and an
 * update keyed by terminal info id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.CameraTerminalInfoPO;

public interface CameraTerminalInfoMapper extends BaseMapper<CameraTerminalInfoPO, Long> {
    public void insert(CameraTerminalInfoPO cameraTerminalInfoPO);

    public void updateByTerminalInfoId(CameraTerminalInfoPO cameraTerminalInfoPO);
}
