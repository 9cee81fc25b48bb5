// Stand-in for the host (Mojang's authlib): a player's UUID and name.
package com.mojang.authlib;

import java.io.Serializable;
import java.util.UUID;

public class GameProfile implements Serializable {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
