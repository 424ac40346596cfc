package com.talrobex.idiom.business.servant.bean;

import java.util.ArrayList;
import java.util.List;

/** The servant game as the game server sends it with servantsHome and every servant request. */
public class ServantHomeData {
  /** The servants on the grid, each at its position (slot). */
  public List<PlayerServant> servants = new ArrayList<>();
  /** Energy all servants make per second. */
  public long energyPerSecondAdd;
  /** The energy held, which buys servants. */
  public long cash;
  /** The highest level reached, its name, and the game's top level. */
  public int level;
  public String levelName;
  public int maxLevel;
  public int energySpeedUpCount;
  public int totalEnergySpeedUpCount;
  /** The energy one speed-up brings. */
  public long speedUpCost;
  public int freeObtainCount;
  public boolean isFreeObtainEnergyEnable;
  /** The most energy that gathers while away. */
  public long energyCap;
  /** The energy a new player was given. */
  public long newcomerSubsidy;
  /** A returning player's home load; energyOffline is what gathered while away. */
  public boolean reopen;
  public long energyOffline;
  public boolean showDividends;

  public long getEnergyPerSecondAdd() {
    return energyPerSecondAdd;
  }

  public long getEnergyOffline() {
    return energyOffline;
  }

  /** The servant of the highest level, null with an empty grid. */
  public PlayerServant getMaxLevelServant() {
    PlayerServant top = null;
    for (PlayerServant servant : servants) {
      if (top == null || servant.getServantLevel() > top.getServantLevel()) {
        top = servant;
      }
    }
    return top;
  }
}
