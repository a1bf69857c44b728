package jalvero.tordeno.base.core.service;

public interface Kindable {
    /**
     * A single method that returns a kind string for the implementing object.
     */
    String getKind();
}
