// Working replacement for the Thaumcraft 4 revival API.
package thaumcraft.api.aspects;

import tc4revival.content.EssentiaTransport;

public interface IEssentiaTransport extends EssentiaTransport {}
