// Stand-in for the elegant networking library: marks a type that travels as bytes.
package hohserg.elegant.networking.api;

public interface IByteBufSerializable {
}
