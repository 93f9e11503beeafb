/* Server stand-in (see StandInServer): one endpoint; the returned object is written as JSON, a byte[] raw. */
package standin;

@FunctionalInterface
public interface Handler {
    Object handle(Req r) throws Exception;
}
