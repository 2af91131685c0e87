/*
 * Turns the list and array fields of database rows into JSON text and back, with one Gson shared
 * by all methods. Each pair of methods must name the same element type so that the text written by
 * one reads back in the other. Lists need a TypeToken to keep their element type, while the
 * three-level double array is rebuilt from its class alone.
 */
package com.elnefen.alert2me.data.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnefen.alert2me.data.model.CategoryStatus;
import com.elnefen.alert2me.data.model.CategoryTypeFilter;
import com.elnefen.alert2me.data.model.EventGroup;
import com.elnefen.alert2me.data.model.PriviNiaFilterType;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter: list and array fields go into one TEXT column as JSON and come back from
 * it. Null stays null both ways.
 */
public final class Converter {
    private final Gson gson = new Gson();

    private String toJson(Object value) {
        return value == null ? null : gson.toJson(value);
    }

    private <T> T fromJson(String value, Type type) {
        // Malformed text is not caught here: Gson's exception reaches whoever reads the column.
        return value == null ? null : gson.fromJson(value, type);
    }

    public String fromDisplayFilterList(List<EventGroup.DisplayFilter> list) {
        return toJson(list);
    }

    public List<EventGroup.DisplayFilter> fromDisplayFilterString(String value) {
        // The TypeToken makes the list hold DisplayFilter objects, not maps; an empty list is
        // stored as "[]" and reads back empty.
        return fromJson(value, new TypeToken<List<EventGroup.DisplayFilter>>() { }.getType());
    }

    public String fromCategoryTypeList(List<CategoryTypeFilter> list) {
        return toJson(list);
    }

    public List<CategoryTypeFilter> fromCategoryTypeString(String value) {
        return fromJson(value, new TypeToken<List<CategoryTypeFilter>>() { }.getType());
    }

    public String fromCategoryStatusList(List<CategoryStatus> list) {
        return toJson(list);
    }

    public List<CategoryStatus> fromCategoryStatusString(String value) {
        return fromJson(value, new TypeToken<List<CategoryStatus>>() { }.getType());
    }

    public String fromIntegers(List<Integer> list) {
        return toJson(list);
    }

    public List<Integer> fromJsonToIntegers(String value) {
        return fromJson(value, new TypeToken<List<Integer>>() { }.getType());
    }

    public String fromWZTypes(List<PriviNiaFilterType> list) {
        return toJson(list);
    }

    public List<PriviNiaFilterType> fromJsonToWZTypes(String value) {
        return fromJson(value, new TypeToken<List<PriviNiaFilterType>>() { }.getType());
    }

    public String fromArray(double[][][] coordinates) {
        return toJson(coordinates);
    }

    public double[][][] fromJsonToArray(String value) {
        // Arrays keep their element type at run time, so the class is enough without a TypeToken;
        // for example, [[[1.0,2.0]]] reads back as a 1 by 1 by 2 array.
        return fromJson(value, double[][][].class);
    }
}
