/*
 * Holds the configuration payload that Gson reads from JSON: app settings, categories, data
 * versions, event-group wrappers and an update check. getEventGroupsList turns the nested wrappers
 * into one flat, numbered list of groups and changes the wrappers as it goes. It fills in missing
 * wrapper ids, tags groups and then clears each wrapper's group list. A second call therefore
 * returns an empty list, so read the groups once and keep the result.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.AppConfig;
import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.EventGroup;
import com.elnefen.alert2me.data.model.EventGroupWrapper;

import java.util.ArrayList;
import java.util.List;

public final class ConfigData {
    @SerializedName("app")
    private AppConfig appConfig;

    @SerializedName("category")
    private List<Category> categories;

    @SerializedName("dataVersions")
    private DataVersions dataVersions;

    @SerializedName("eventGroup")
    private List<EventGroupWrapper> eventGroupWrappersList;

    @SerializedName("checkUpdate")
    private CheckUpdateResponse updateModel;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public DataVersions getDataVersions() {
        return dataVersions;
    }

    public List<EventGroupWrapper> getEventGroupWrappersList() {
        return eventGroupWrappersList;
    }

    // Flattens the groups of all wrappers into one ordered list, gives wrappers without an id
    // their position as id, tags each wrapper's first group with that id and empties the wrappers.
    public ArrayList<EventGroup> getEventGroupsList() {
        ArrayList<EventGroup> allGroups = new ArrayList<>();
        // A single running counter across every wrapper, so a group's local order is its position
        // in the flattened result and does not restart per wrapper.
        int localOrder = 0;
        if (eventGroupWrappersList != null) {
            // Holds the wrapper's 1-based position, counted whether or not the wrapper already has
            // an id.
            int wrapperId = 0;
            for (EventGroupWrapper wrapper : eventGroupWrappersList) {
                wrapperId++;
                // A null id is treated as 0, and any id of 0 or below is replaced by the position.
                // For example, ids null, 7 and 0 end up as 1, 7 and 3.
                if ((wrapper.getId() != null ? wrapper.getId() : 0) <= 0) {
                    wrapper.setId(wrapperId);
                }

                if(wrapper.getEventGroupList()!=null){
                    int eventGroupId = 0;
                    for (EventGroup group : wrapper.getEventGroupList()) {
                        // Only the first group of each wrapper gets the wrapper id; later groups
                        // of the same wrapper keep whatever wrapper id they already had.
                        if (eventGroupId == 0) {
                            group.setWrapperId(wrapper.getId());
                        }
                        // Wrapper A with two groups and wrapper B with three give local orders 0
                        // and 1, then 2, 3 and 4.
                        group.setLocalOrder(localOrder);
                        localOrder++;
                        allGroups.add(group);
                        eventGroupId++;
                    }
                }
                // Runs after the groups have been copied into allGroups, so the result keeps them
                // while the wrapper is left empty.
                if(wrapper.getEventGroupList()!=null){
                    wrapper.getEventGroupList().clear();
                }

            }
        }
        return allGroups;
    }



    public CheckUpdateResponse getUpdateModel() {
        return updateModel;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setDataVersions(DataVersions dataVersions) {
        this.dataVersions = dataVersions;
    }

    public void setEventGroupWrappersList(List<EventGroupWrapper> eventGroupWrappersList) {
        this.eventGroupWrappersList = eventGroupWrappersList;
    }

    public void setUpdateModel(CheckUpdateResponse updateModel) {
        this.updateModel = updateModel;
    }
}
