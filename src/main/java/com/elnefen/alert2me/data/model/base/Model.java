package com.elnefen.alert2me.data.model.base;

import java.io.Serializable;

public interface Model extends Serializable, Cloneable {

    final class DefaultImpls {
        
        /**
         * Takes the instance as _this and forwards to its own public clone.
         */
        public static Object clone(Model _this) throws CloneNotSupportedException {
            try {
                return _this.getClass().getMethod("clone").invoke(_this);
            } catch (ReflectiveOperationException e) {
                throw new CloneNotSupportedException(e.toString());
            }
        }
    }
}
