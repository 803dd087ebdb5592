/*
 * Turns a JSON array of equipment entries into a list of EquipmentInfo objects. Each entry's text
 * fields and its "images" list are copied in, and the list is attached to the result params that
 * format() returns.
 */
package com.garsalor.net.parser;

import com.garsalor.model.fragment2.equipment.EquipmentInfo;
import com.garsalor.net.MFJsonParser;
import com.garsalor.net.params.ResParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EquipmentParser extends MFJsonParser {
    @Override
    public ResParams format() throws JSONException {
        JSONArray data = getJsonArrayData();
        List<EquipmentInfo> list = new ArrayList<>();
        // Each element is made the current JSON object first, so getString and getJsonArray below
        // read that element's fields.
        for (int i = 0; i < data.length(); i++) {
            setJsonObject(data.getJSONObject(i));
            EquipmentInfo equipmentInfo = new EquipmentInfo();
            equipmentInfo.setV_code(getString("v_code"));
            equipmentInfo.setAddress(getString("address"));
            equipmentInfo.setCoordinate(getString("coordinate"));
            equipmentInfo.setRegion_name(getString("region_name"));
            equipmentInfo.setRegion_code(getString("region_code"));
            equipmentInfo.setDistance(getString("distance"));
            // Every entry's image URLs are collected in order.
            JSONArray picsJsonArray = getJsonArray("images");
            List<String> pics = new ArrayList<>();
            for (int j = 0; j < picsJsonArray.length(); j++) {
                pics.add(picsJsonArray.getString(j));
            }
            // The first image becomes the single cover picture, and it is null when the entry has
            // no images; for example ["a.png","b.png"] gives pic "a.png".
            equipmentInfo.setPic(pics.isEmpty() ? null : pics.get(0));
            equipmentInfo.setPics(pics);
            list.add(equipmentInfo);
        }
        // Both an empty array and a full one attach a list, so callers always get a list and never
        // null.
        getParams().putObject(list);
        return getParams();
    }
}
