package adcore;

/** What every loaded ad tells about itself: its network and its price. */
public interface AdInfo {
    /** Source of Toutiao ads (2 is GDT). */
    int SOURCE_TOUTIAO = 1;

    int getSource();

    /** The ad's eCPM, in fen of getCurrency(); 0 when the network gives none. */
    double getPrice();

    String getCurrency();
}
