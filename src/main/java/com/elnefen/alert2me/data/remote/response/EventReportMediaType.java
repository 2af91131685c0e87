/*
 * Media kinds with int codes, IMAGE 1 and VIDEO 2, meant for comparison with EventReportModel's
 * mediaType.
 */
package com.elnefen.alert2me.data.remote.response;

public enum EventReportMediaType {
    IMAGE(1),
    VIDEO(2);
    private final int value;

    EventReportMediaType(int value){
        this.value = value;
    }

    public final int getValue(){return value;}
}
