// Stand-in for the DCloud 5+ runtime's base class of JS bridge plug-ins (not rebuilt): plain.
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
