/*
 * Runs the whole extension the way the GUI's start button does, on an ontology and hierarchy
 * copied into a temporary folder. It then reads the saved result back with OWL API 3 and checks
 * three things: a new sided subclass, namespaced IRIs, and the absence of helper entities. A
 * second test checks that a hierarchy naming a class the ontology lacks makes startLanraRex throw.
 */
package LanraRex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLOntology;

public class ExtendTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String copy(String name) throws Exception {
		// The folder name holds a space, so the file URI built from this path carries an escaped
		// space.
		File file = new File(folder.getRoot(), "ontology files/" + name);
		file.getParentFile().mkdirs();
		Files.copy(getClass().getResourceAsStream("/" + name), file.toPath());
		return file.getPath();
	}

	/** As Frame1's "Start Expansion" button runs it. */
	@Test
	public void startExpansionSavesTheExtendedOntologyBesideTheInput() throws Exception {
		String ontologyPath = copy("anatomy.owl");
		Extend extension = new Extend(ontologyPath, copy("hierarchy.txt"));
		extension.startLanraRex();

		// The result is looked for in the folder Extend reports, under this fixed file name.
		File saved = new File(extension.outputFolderName, "Extended_Ontology_v0_6.owl");
		OWLOntology extended = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(saved);
		OWLDataFactory owl = OWLManager.getOWLDataFactory();
		assertTrue(extended.containsAxiom(owl.getOWLSubClassOfAxiom(
				owl.getOWLClass(IRI.create(new File(ontologyPath).toURI() + "#Left_kidney")),
				owl.getOWLClass(IRI.create("http://example.org/anatomy#Kidney")))));
		// No IRI in the written file may start with "null#".
		assertFalse(new String(Files.readAllBytes(saved.toPath())).contains("null#"));
		Set<String> names = new HashSet<String>();
		for (OWLEntity entity : extended.getSignature())
			names.add(entity.getIRI().getFragment());
		for (String helper : new String[] { "Refining_entity", "Selector", "Symmetry", "has_laterality" })
			assertFalse(helper, names.contains(helper));
	}

	/** A symmetry class that the ontology lacks fails the run: Frame1 must not report it as done. */
	@Test
	public void aFailedExtensionReachesTheCaller() throws Exception {
		File hierarchy = folder.newFile("hierarchy.txt");
		// A tab indents Left under Laterality, making it a child line.
		Files.write(hierarchy.toPath(), "Laterality\n\tLeft\n".getBytes());
		Extend extend = new Extend(copy("anatomy.owl"), hierarchy.getPath());
		assertThrows(RuntimeException.class, extend::startLanraRex);
	}
}
