package com.elnefen.alert2me.data.model.base;

import java.io.Serializable;

public interface Model extends Serializable, Cloneable {

    final class DefaultImpls {
        
        /**
         * Takes the instance as _this and forwards to kotlin.Cloneable's default clone.
         */
        public static Object clone(Model _this) {
            return kotlin.Cloneable.DefaultImpls.clone(_this);
        }
    }
}
