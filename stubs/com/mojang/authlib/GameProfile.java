// Stand-in for Mojang authlib's game profile: a player's id and name; no sign-in service.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
