/*
 * Saves and restores per-project tree state, the path being edited and the expanded paths, by Java
 * serialization into the Settings.PROJECT_FILE_NAME file under a project root. Instances come only
 * from getInstance. It deserializes the file when present or makes an empty instance, and either
 * way sets projectRoot, which store needs to locate the file. Reading goes through a stream that
 * refuses classes outside ACCEPTED_PACKAGES.
 */
package jp.welnerel.olivineeditor.models.projects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.tree.TreePath;

import jp.welnerel.olivineeditor.statics.Settings;

/**
 * プロジェクトのデータを格納しておくためのクラスです。
 */
class ProjectData implements Serializable {

	private File projectRoot;

	protected TreePath editingPath;
	
	protected final ArrayList<TreePath> expandedPathesList =
			new ArrayList<TreePath>();

	/**
	 * Prefixes a serialized class name must start with to be resolved; any other name stops
	 * deserialization with InvalidClassException.
	 */
	private static final String[] ACCEPTED_PACKAGES = {
		"java.",
		"javax.swing.tree.",
		"javax.swing.event.",
		"javax.swing.text.",
		"jp.welnerel.olivineeditor."
	};


	protected void store() throws IOException {
		File destFile = new File(projectRoot, Settings.PROJECT_FILE_NAME);

		ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(destFile));

		try {
			oos.writeObject(this);
		} finally {
			oos.close();
		}
	}

	protected static ProjectData getInstance(File projectRoot) throws IOException {
		File srcFile = new File(projectRoot, Settings.PROJECT_FILE_NAME);

		if (srcFile.exists()) {
			InputStream in = new FileInputStream(srcFile);

			try {
				ObjectInputStream ois = openProjectStream(in);
				ProjectData data = (ProjectData) ois.readObject();

				// Overrides whatever root was serialized, so a later store writes beside the
				// directory actually opened.
				data.projectRoot = projectRoot;

				return data;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				in.close();
			}

		} else {
			ProjectData data = new ProjectData();

			data.projectRoot = projectRoot;

			return data;
		}

		return null;
	}

	private static ObjectInputStream openProjectStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!isAcceptedClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "unexpected class in project data");
				}
				return super.resolveClass(desc);
			}
		};
	}

	private static boolean isAcceptedClass(String name) {
		String elementName = name;
		// Array names are unwrapped: "[[I" strips to "I", a one-letter primitive code accepted at
		// once, while "[Ljava.lang.String;" becomes "java.lang.String" and is checked against the
		// prefixes.
		if (elementName.startsWith("[")) {
			while (elementName.startsWith("[")) {
				elementName = elementName.substring(1);
			}
			if (elementName.length() == 1) {
				return true;
			}
			if (elementName.startsWith("L") && elementName.endsWith(";")) {
				elementName = elementName.substring(1, elementName.length() - 1);
			}
		}
		for (String prefix : ACCEPTED_PACKAGES) {
			if (elementName.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	private ProjectData(){}
}
