/*
 * Empty serializable base type for telemetry records, declaring no members.
 */
package telemetry;

import java.io.Serializable;

public abstract class TelemetryRecord implements Serializable {
}
