/*
 * Converts watch zones between the editing model EditWatchZones and the stored PriviNiaEntity
 * field by field, with list helpers that map each element in order. The two directions treat the
 * filter differently: model to entity copies only the categories whose Filter object exists, while
 * entity to model builds all four Filter wrappers whenever the entity has a filter, even around
 * null type lists. So a zone sent to the entity and back gains non-null Filter objects for
 * categories it lacked. Mapper keeps no state, so one instance can serve every call.
 */
package com.elnefen.alert2me.data;

import kotlin.collections.CollectionsKt;

import com.elnefen.alert2me.data.database.entity.PriviNiaEntity;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.PriviNiaFilterType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Mapper {
    /**
     * Builds a new entity from a model zone; the model's isDefaultFilter feeds the entity's
     * default flag. A null wz throws NullPointerException at the first getter.
     */
    public final PriviNiaEntity map(EditWatchZones wz) {
        PriviNiaEntity entity = new PriviNiaEntity();
        entity.setId(wz.getId());
        entity.setDeviceId(wz.getDeviceId());
        entity.setSound(wz.getSound());
        entity.setAddress(wz.getAddress());
        entity.setName(wz.getName());
        entity.setRadius(wz.getRadius());
        entity.setWzType(wz.getWzType());
        entity.setFilterGroupId(wz.getFilterGroupId());
        entity.setEnable(wz.isEnable());
        entity.setProximity(wz.isProximity());
        entity.setDefault(wz.isDefaultFilter());
        entity.setNoEdit(wz.isNoEdit());
        entity.setShareCode(wz.getShareCode());
        entity.setGeom(wz.getGeom());
        // With no source filter, the entity's filter is never set. Each category below is copied
        // only when its Filter object exists. A missing category keeps whatever a new
        // PriviNiaFilter starts with, while a present Filter with null types writes null.
        if (wz.getFilter() != null) {
            List<PriviNiaFilterType> supportServiceTypes = null;
            // One new PriviNiaFilter gathers the copied categories and is attached to the entity
            // only after all four checks.
            PriviNiaEntity.PriviNiaFilter entityFilter = new PriviNiaEntity.PriviNiaFilter();
            List<PriviNiaFilterType> types;
            EditWatchZones.PriviNiaFilter zoneFilter;
            EditWatchZones.Filter typeFilter;
            zoneFilter = wz.getFilter();
            // Example: with a warning Filter holding two types and no incident Filter, warning is
            // set to that two-element list and incident is left as the new PriviNiaFilter had it.
            if ((zoneFilter != null ? zoneFilter.getWarning() : null) != null) {
                zoneFilter = wz.getFilter();
                if (zoneFilter != null) {
                    typeFilter = zoneFilter.getWarning();
                } else {
                    typeFilter = null;
                }

                if (typeFilter != null) {
                    types = typeFilter.getTypes();
                } else {
                    types = null;
                }

                entityFilter.setWarning(types);
            }

            zoneFilter = wz.getFilter();
            if ((zoneFilter != null ? zoneFilter.getIncident() : null) != null) {
                zoneFilter = wz.getFilter();
                if (zoneFilter != null) {
                    typeFilter = zoneFilter.getIncident();
                } else {
                    typeFilter = null;
                }

                if (typeFilter != null) {
                    types = typeFilter.getTypes();
                } else {
                    types = null;
                }

                entityFilter.setIncident(types);
            }

            zoneFilter = wz.getFilter();
            if ((zoneFilter != null ? zoneFilter.getRestriction() : null) != null) {
                zoneFilter = wz.getFilter();
                if (zoneFilter != null) {
                    typeFilter = zoneFilter.getRestriction();
                } else {
                    typeFilter = null;
                }

                if (typeFilter != null) {
                    types = typeFilter.getTypes();
                } else {
                    types = null;
                }

                entityFilter.setRestriction(types);
            }

            zoneFilter = wz.getFilter();
            if ((zoneFilter != null ? zoneFilter.getSupport_service() : null) != null) {
                zoneFilter = wz.getFilter();
                if (zoneFilter != null) {
                    typeFilter = zoneFilter.getSupport_service();
                } else {
                    typeFilter = null;
                }

                if (typeFilter != null) {
                    supportServiceTypes = typeFilter.getTypes();
                }

                // supportServiceTypes starts null, so a support_service Filter with null types
                // writes null, just as the other three categories do.
                entityFilter.setSupport_service(supportServiceTypes);
            }

            entity.setFilter(entityFilter);
        }

        return entity;
    }

    /**
     * Builds a new model zone from a stored entity; the entity's default flag feeds
     * setDefaultFilter.
     */
    public final EditWatchZones map(PriviNiaEntity entity) {
        EditWatchZones zones = new EditWatchZones();
        zones.setId(entity.getId());
        zones.setDeviceId(entity.getDeviceId());
        zones.setSound(entity.getSound());
        zones.setAddress(entity.getAddress());
        zones.setName(entity.getName());
        zones.setRadius(entity.getRadius());
        zones.setWzType(entity.getWzType());
        List supportService = null;
        List<Integer> filterGroupId = entity.getFilterGroupId();
        List groupIds = null;
        // A null group id list stays null; otherwise it is copied into a new mutable list.
        if (filterGroupId != null) {
            groupIds = CollectionsKt.toMutableList(filterGroupId);
        }

        zones.setFilterGroupId(groupIds);
        zones.setEnable(entity.isEnable());
        zones.setProximity(entity.isProximity());
        zones.setDefaultFilter(entity.isDefault());
        zones.setNoEdit(entity.isNoEdit());
        zones.setShareCode(entity.getShareCode());
        zones.setGeom(entity.getGeom());
        // When a filter is present, all four categories get a new Filter even when their list is
        // null, so code reading the result finds each Filter non-null and must check getTypes()
        // instead.
        if (entity.getFilter() != null) {
            PriviNiaEntity.PriviNiaFilter entityFilter = entity.getFilter();
            List warning;
            if (entityFilter != null) {
                warning = entityFilter.getWarning();
            } else {
                warning = null;
            }

            entityFilter = entity.getFilter();
            List incident;
            if (entityFilter != null) {
                incident = entityFilter.getIncident();
            } else {
                incident = null;
            }

            entityFilter = entity.getFilter();
            List restriction;
            if (entityFilter != null) {
                restriction = entityFilter.getRestriction();
            } else {
                restriction = null;
            }

            entityFilter = entity.getFilter();
            if (entityFilter != null) {
                supportService = entityFilter.getSupport_service();
            }

            EditWatchZones.PriviNiaFilter zoneFilter = new EditWatchZones.PriviNiaFilter();
            EditWatchZones.Filter warningFilter = new EditWatchZones.Filter();
            warningFilter.setTypes(warning);
            EditWatchZones.Filter incidentFilter = new EditWatchZones.Filter();
            incidentFilter.setTypes(incident);
            EditWatchZones.Filter restrictionFilter = new EditWatchZones.Filter();
            restrictionFilter.setTypes(restriction);
            EditWatchZones.Filter supportServiceFilter = new EditWatchZones.Filter();
            supportServiceFilter.setTypes(supportService);
            zoneFilter.setWarning(warningFilter);
            zoneFilter.setIncident(incidentFilter);
            zoneFilter.setRestriction(restrictionFilter);
            zoneFilter.setSupport_service(supportServiceFilter);
            zones.setFilter(zoneFilter);
        }

        return zones;
    }

    /**
     * Output keeps input order, one model per entity; an empty list gives an empty list, and a
     * null list throws NullPointerException at iterator().
     */
    public final List<EditWatchZones> mapWzEntitiesToWz(List<PriviNiaEntity> entities) {
        ArrayList<EditWatchZones> result = new ArrayList<>();
        Iterator<PriviNiaEntity> iterator = entities.iterator();

        while(iterator.hasNext()) {
            PriviNiaEntity entity = iterator.next();
            result.add(this.map(entity));
        }

        return result;
    }

    /**
     * Reverse of mapWzEntitiesToWz, with the same order and the same empty and null behavior.
     */
    public final List<PriviNiaEntity> mapWzToWzEntities(List<EditWatchZones> list) {
        ArrayList<PriviNiaEntity> result = new ArrayList<>();
        Iterator<EditWatchZones> iterator = list.iterator();

        while(iterator.hasNext()) {
            EditWatchZones zones = iterator.next();
            result.add(this.map(zones));
        }

        return result;
    }
}
