package config;

/** Where the game server is: apiUrl is a setting, pointed elsewhere by whoever starts a server. */
public final class ServerConfig {
  public static volatile String apiUrl = "http://127.0.0.1:8080/";

  private ServerConfig() {}
}
