// Working replacement for the Thaumcraft 4 revival.
package tc4revival.aspect;

import java.util.*;

public final class TCAspects {
  private static final TCAspects CATALOG = new TCAspects();
  private final Map<String, Aspect> byId = new LinkedHashMap<>();

  // id, components (Thaumcraft 4), colour
  private TCAspects() {
    // Only 31 of Thaumcraft 4's 48 aspects are listed here, so find gives null for the rest, such
    // as permutatio or fames.
    for (var row : List.of("aer FFFF7E", "terra 56C000", "ignis FF5A01", "aqua 3CD4FC", "ordo D5D4EC", "perditio 404040",
        "lux aer ignis FFF663", "motus aer ordo CDCCF4", "vitreus terra ordo 80FFFF", "victus aqua terra DE0005",
        "venenum aqua perditio 89F000", "potentia ordo ignis C0FFFF", "vacuos aer perditio 888888",
        "tempestas aer aqua FFFFFF", "gelum ignis perditio E1FFFF", "metallum terra vitreus B5B5CD",
        "mortuus victus perditio 887788", "volatus aer motus E7E7D7", "tenebrae vacuos lux 222222",
        "spiritus victus mortuus EBEBFB", "iter motus terra E0585B", "praecantatio vacuos potentia 9700C0",
        "vitium praecantatio perditio 800080", "herba victus terra 01AC00", "arbor aer herba 876531",
        "bestia motus victus 9F6409", "exanimis motus mortuus 3A4000", "cognitio ignis spiritus FFC2B3",
        "humanus bestia cognitio FFD7C0", "sensus aer spiritus 0FD9FF", "alienis vacuos tenebrae 805080")) {
      var w = row.split(" ");
      byId.put(w[0], new Aspect(w[0], Integer.parseInt(w[w.length - 1], 16), w.length == 4 ? List.of(w[1], w[2]) : List.of()));
    }
  }

  public static TCAspects catalog() { return CATALOG; }
  public List<Aspect> primals() { return all().stream().filter(Aspect::isPrimal).toList(); }
  public List<Aspect> all() { return List.copyOf(byId.values()); }
  public Aspect find(String id) { return byId.get(id.startsWith("thaumcraft:") ? id.substring(11) : id); }
  public Aspect require(String id) { var a = find(id); if (a == null) throw new NoSuchElementException("Unknown aspect " + id); return a; }
}
