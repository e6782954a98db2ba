// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Reads {@link AdSkeletonData} from this project's own skeleton JSON layout. Every key except a
 * bone's or slot's "name" and a slot's "bone" is optional. Lengths are multiplied by
 * {@link #setScale(float)}.
 *
 * <pre>
 * {
 *   "bones": [                       parents before children; the first bone is the root
 *     {"name": "root"},
 *     {"name": "body", "parent": "root", "x": 0, "y": 90, "rotation": 0, "scaleX": 1, "scaleY": 1}
 *   ],
 *   "slots": [                       in draw order
 *     {"name": "body", "bone": "body", "attachment": "Blob", "color": "ffffffff"}
 *   ],
 *   "skins": {
 *     "default": {                   the skin skeletons use
 *       "body": {                    slot name
 *         "Blob": {                  attachment name; "path" names the atlas region (default: the name)
 *           "type": "region",        region (default), mesh, skinnedmesh or boundingbox
 *           "x": 0, "y": 0, "rotation": 0, "scaleX": 1, "scaleY": 1,
 *           "width": 180, "height": 180, "color": "ffffffff"
 *         }
 *         mesh:        "uvs": [u, v, ...] (0..1 across the region, v down), "triangles": [i, ...],
 *                      "vertices": [x, y, ...] in the bone's space, "color"
 *         skinnedmesh: as mesh, but "vertices" holds per vertex a bone count, then per bone
 *                      boneIndex, x, y, weight (x, y in that bone's space)
 *         boundingbox: no further keys are read
 *       }
 *     }
 *   },
 *   "animations": {
 *     "idle": {
 *       "duration": 1.5,             optional; default: the last key time
 *       "bones": {
 *         "body": {
 *           "rotate":    [{"time": 0, "angle": 0}, ...],    degrees added to the setup rotation
 *           "translate": [{"time": 0, "x": 0, "y": 0}, ...], added to the setup position
 *           "scale":     [{"time": 0, "x": 1, "y": 1}, ...]  multiplies the setup scale
 *         }
 *       },
 *       "events": [{"time": 0.5}]    other event keys are ignored
 *     }
 *   }
 * }
 * </pre>
 *
 * Keys are interpolated linearly and must be listed in increasing time order.
 */
public class AdSkeletonJson {
	private final AdAttachmentLoader attachmentLoader;
	private float scale = 1;

	/** Reads attachments whose regions are found in the atlas. */
	public AdSkeletonJson (TextureAtlas atlas) {
		attachmentLoader = new AdAtlasAttachmentLoader(atlas);
	}

	/** Multiplies bone positions, translations and attachment offsets, sizes and vertices. */
	public void setScale (float scale) {
		this.scale = scale;
	}

	public AdSkeletonData readSkeletonData (FileHandle file) {
		if (file == null) throw new IllegalArgumentException("file cannot be null.");

		JsonValue root;
		try {
			root = new JsonReader().parse(file);
		} catch (RuntimeException ex) {
			throw new SerializationException("Error reading skeleton file: " + file, ex);
		}
		if (root == null) throw new SerializationException("Empty skeleton file: " + file);

		try {
			AdSkeletonData data = new AdSkeletonData();
			readBones(root.get("bones"), data);
			readSlots(root.get("slots"), data);
			readSkins(root.get("skins"), data);
			readAnimations(root.get("animations"), data);
			return data;
		} catch (SerializationException ex) {
			throw new SerializationException("Error reading skeleton file: " + file, ex);
		}
	}

	private void readBones (JsonValue bones, AdSkeletonData data) {
		if (bones == null) return;
		for (JsonValue boneMap : bones) {
			String name = boneMap.getString("name");
			if (data.findBone(name) != null) throw new SerializationException("Duplicate bone: " + name);
			AdBoneData parent = null;
			String parentName = boneMap.getString("parent", null);
			if (parentName != null) {
				parent = data.findBone(parentName);
				if (parent == null) throw new SerializationException("Parent bone not found: " + parentName);
			} else if (data.bones.size > 0) {
				throw new SerializationException("Only the first bone may have no parent: " + name);
			}
			AdBoneData bone = new AdBoneData(data.bones.size, name, parent);
			bone.x = boneMap.getFloat("x", 0) * scale;
			bone.y = boneMap.getFloat("y", 0) * scale;
			bone.rotation = boneMap.getFloat("rotation", 0);
			bone.scaleX = boneMap.getFloat("scaleX", 1);
			bone.scaleY = boneMap.getFloat("scaleY", 1);
			data.bones.add(bone);
		}
	}

	private void readSlots (JsonValue slots, AdSkeletonData data) {
		if (slots == null) return;
		for (JsonValue slotMap : slots) {
			String name = slotMap.getString("name");
			if (data.findSlot(name) != null) throw new SerializationException("Duplicate slot: " + name);
			String boneName = slotMap.getString("bone");
			AdBoneData bone = data.findBone(boneName);
			if (bone == null) throw new SerializationException("Slot bone not found: " + boneName);
			AdSlotData slot = new AdSlotData(name, bone);
			readColor(slotMap, slot.color);
			slot.attachmentName = slotMap.getString("attachment", null);
			data.slots.add(slot);
		}
	}

	private void readSkins (JsonValue skins, AdSkeletonData data) {
		if (skins == null) return;
		for (JsonValue skinMap : skins) {
			AdSkin skin = new AdSkin(skinMap.name);
			for (JsonValue slotEntry : skinMap) {
				if (data.findSlot(slotEntry.name) == null)
					throw new SerializationException("Skin " + skin.name + " names an unknown slot: " + slotEntry.name);
				for (JsonValue entry : slotEntry) {
					AdAttachment attachment = readAttachment(skin, entry.name, entry, data);
					if (attachment != null) skin.addAttachment(slotEntry.name, entry.name, attachment);
				}
			}
			if (skin.name.equals("default")) data.defaultSkin = skin;
		}
	}

	private AdAttachment readAttachment (AdSkin skin, String name, JsonValue map, AdSkeletonData data) {
		String path = map.getString("path", name);
		String typeName = map.getString("type", AdAttachmentType.region.name());
		AdAttachmentType type;
		try {
			type = AdAttachmentType.valueOf(typeName);
		} catch (IllegalArgumentException ex) {
			throw new SerializationException("Unknown attachment type: " + typeName + " (attachment: " + name + ")");
		}

		switch (type) {
		case region: {
			AdRegionAttachment region = attachmentLoader.newRegionAttachment(skin, name, path);
			if (region == null) return null;
			region.x = map.getFloat("x", 0) * scale;
			region.y = map.getFloat("y", 0) * scale;
			region.rotation = map.getFloat("rotation", 0);
			region.scaleX = map.getFloat("scaleX", 1);
			region.scaleY = map.getFloat("scaleY", 1);
			region.width = map.getFloat("width", 32) * scale;
			region.height = map.getFloat("height", 32) * scale;
			readColor(map, region.color);
			return region;
		}
		case boundingbox:
			return attachmentLoader.newBoundingBoxAttachment(skin, name);
		case mesh: {
			AdMeshAttachment mesh = attachmentLoader.newMeshAttachment(skin, name, path);
			if (mesh == null) return null;
			float[] vertices = scaled(require(map, "vertices", name).asFloatArray());
			mesh.vertices = vertices;
			mesh.regionUVs = require(map, "uvs", name).asFloatArray();
			mesh.triangles = readTriangles(map, name, vertices.length / 2);
			readColor(map, mesh.color);
			if (mesh.regionUVs.length != vertices.length)
				throw new SerializationException("Need one u, v pair per vertex in: " + name);
			mesh.updateUVs();
			return mesh;
		}
		case skinnedmesh: {
			AdSkinnedMeshAttachment mesh = attachmentLoader.newSkinnedMeshAttachment(skin, name, path);
			if (mesh == null) return null;
			float[] uvs = require(map, "uvs", name).asFloatArray();
			int vertexCount = uvs.length / 2;
			readWeightedVertices(mesh, require(map, "vertices", name).asFloatArray(), vertexCount, data, name);
			mesh.regionUVs = uvs;
			mesh.triangles = readTriangles(map, name, vertexCount);
			readColor(map, mesh.color);
			mesh.updateUVs();
			return mesh;
		}
		}
		throw new SerializationException("Unhandled attachment type: " + type);
	}

	private void readWeightedVertices (AdSkinnedMeshAttachment mesh, float[] values, int vertexCount, AdSkeletonData data,
		String name) {
		IntArray bones = new IntArray();
		FloatArray weights = new FloatArray();
		int i = 0;
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			if (i >= values.length) throw new SerializationException("Too few weighted vertices in: " + name);
			int boneCount = (int)values[i++];
			if (boneCount < 1 || i + boneCount * 4 > values.length)
				throw new SerializationException("Bad weighted vertex " + vertex + " in: " + name);
			bones.add(boneCount);
			for (int b = 0; b < boneCount; b++, i += 4) {
				int boneIndex = (int)values[i];
				if (boneIndex < 0 || boneIndex >= data.bones.size)
					throw new SerializationException("Bad bone index " + boneIndex + " in: " + name);
				bones.add(boneIndex);
				weights.add(values[i + 1] * scale, values[i + 2] * scale, values[i + 3]);
			}
		}
		if (i != values.length) throw new SerializationException("Weighted vertices do not match the uvs in: " + name);
		mesh.bones = bones.toArray();
		mesh.weights = weights.toArray();
	}

	private static short[] readTriangles (JsonValue map, String name, int vertexCount) {
		short[] triangles = require(map, "triangles", name).asShortArray();
		if (triangles.length % 3 != 0) throw new SerializationException("Triangles must come in threes in: " + name);
		for (short index : triangles)
			if (index < 0 || index >= vertexCount) throw new SerializationException("Bad triangle index " + index + " in: " + name);
		return triangles;
	}

	private static JsonValue require (JsonValue map, String key, String name) {
		JsonValue value = map.get(key);
		if (value == null) throw new SerializationException("Missing \"" + key + "\" in attachment: " + name);
		return value;
	}

	private float[] scaled (float[] values) {
		if (values.length % 2 != 0) throw new SerializationException("Vertices must be x, y pairs.");
		for (int i = 0; i < values.length; i++)
			values[i] *= scale;
		return values;
	}

	private static void readColor (JsonValue map, Color color) {
		String hex = map.getString("color", null);
		if (hex != null) Color.valueOf(hex, color);
	}

	private void readAnimations (JsonValue animations, AdSkeletonData data) {
		if (animations == null) return;
		for (JsonValue animationMap : animations)
			data.animations.add(readAnimation(animationMap.name, animationMap, data));
	}

	private AdAnimation readAnimation (String name, JsonValue map, AdSkeletonData data) {
		Array<AdBoneTimeline> timelines = new Array<>();
		float lastTime = 0;

		JsonValue bones = map.get("bones");
		if (bones != null) {
			for (JsonValue boneMap : bones) {
				AdBoneData bone = data.findBone(boneMap.name);
				if (bone == null) throw new SerializationException("Animation " + name + " names an unknown bone: " + boneMap.name);
				for (JsonValue timelineMap : boneMap) {
					AdBoneTimeline.Property property;
					try {
						property = AdBoneTimeline.Property.valueOf(timelineMap.name);
					} catch (IllegalArgumentException ex) {
						throw new SerializationException("Unknown bone timeline: " + timelineMap.name + " (animation: " + name + ")");
					}
					if (timelineMap.size == 0) continue;
					AdBoneTimeline timeline = new AdBoneTimeline(bone.index, property, timelineMap.size);
					int frame = 0;
					for (JsonValue key : timelineMap) {
						float time = key.getFloat("time", 0);
						try {
							switch (property) {
							case rotate:
								timeline.setFrame(frame, time, key.getFloat("angle", 0), 0);
								break;
							case translate:
								timeline.setFrame(frame, time, key.getFloat("x", 0) * scale, key.getFloat("y", 0) * scale);
								break;
							case scale:
								timeline.setFrame(frame, time, key.getFloat("x", 1), key.getFloat("y", 1));
								break;
							}
						} catch (IllegalArgumentException ex) {
							throw new SerializationException("Keys out of order in animation " + name + ", bone " + bone.name, ex);
						}
						frame++;
					}
					timelines.add(timeline);
					lastTime = Math.max(lastTime, timeline.getLastTime());
				}
			}
		}

		Array<AdEvent> events = new Array<>();
		JsonValue eventsMap = map.get("events");
		if (eventsMap != null) {
			for (JsonValue eventMap : eventsMap) {
				AdEvent event = new AdEvent(eventMap.getFloat("time", 0));
				events.add(event);
				lastTime = Math.max(lastTime, event.time);
			}
			events.sort((a, b) -> Float.compare(a.time, b.time));
		}

		return new AdAnimation(timelines, events, map.getFloat("duration", lastTime));
	}
}
