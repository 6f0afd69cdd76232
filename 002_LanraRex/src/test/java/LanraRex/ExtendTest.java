/*
 * Checks Extend both end to end and method by method, against a small anatomy ontology and
 * hierarchy copied into a temporary folder. Extend is driven through its OWL API 2 style types.
 * Every result is read back from the saved file with OWL API 3 and compared with axioms built by
 * the helpers here, so the checks do not rest on Extend's own wrappers. The tests cover the added
 * sided subclasses, helper removal, saving of single edits, search by name, and how unreadable
 * inputs fail or are tolerated.
 */
package LanraRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLOntology;

public class ExtendTest {
	static final String NS = "http://example.org/anatomy#";
	/**
	 * Builds expected axioms independently of Extend's factory.
	 */
	static final OWLDataFactory OWL = OWLManager.getOWLDataFactory();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Copies the test file to a folder with a space in its name and gives its path. */
	String copy(String name) throws Exception {
		File file = new File(folder.getRoot(), "ontology files/" + name);
		file.getParentFile().mkdirs();
		Files.copy(getClass().getResourceAsStream("/" + name), file.toPath());
		return file.getPath();
	}

	/** Reads Extended_Ontology_v0_6.owl from that folder. */
	OWLOntology output() throws Exception {
		// Assumes Extend writes its output into the same folder as the copied ontology.
		return OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(new File(folder.getRoot(), "ontology files/Extended_Ontology_v0_6.owl"));
	}

	/**
	 * Collects the IRI fragment, the part after '#', of each entity in the signature, so tests can
	 * check by short name whatever the namespace.
	 */
	static Set<String> names(OWLOntology ontology) {
		Set<String> names = new HashSet<String>();
		for (OWLEntity entity : ontology.getSignature())
			names.add(entity.getIRI().getFragment());
		return names;
	}

	/**
	 * Fully qualified because the imported OWLClass is the OWL API 2 type that Extend uses.
	 */
	static org.semanticweb.owlapi.model.OWLClass cls(String iri) {
		return OWL.getOWLClass(IRI.create(iri));
	}

	static OWLClassExpression some(String property, org.semanticweb.owlapi.model.OWLClass filler) {
		return OWL.getOWLObjectSomeValuesFrom(OWL.getOWLObjectProperty(IRI.create(NS + property)), filler);
	}

	@Test
	public void startLanraRexAddsLeftAndRightSubclassesAndRemovesTheHelpers() throws Exception {
		String ontologyPath = copy("anatomy.owl");
		new Extend(ontologyPath, copy("hierarchy.txt")).startLanraRex();

		OWLOntology extended = output();
		// New classes are named under the ontology file's own URI plus '#', not under NS;
		// Left_kidney lands under the escaped file URI of anatomy.owl, while its parent stays NS +
		// Kidney.
		String newClass = new File(ontologyPath).toURI() + "#";
		for (String side : new String[] { "Left", "Right" }) {
			org.semanticweb.owlapi.model.OWLClass kidney = cls(newClass + side + "_kidney");
			assertTrue(extended.containsAxiom(OWL.getOWLSubClassOfAxiom(kidney, cls(NS + "Kidney"))));
			assertTrue(extended.containsAxiom(
					OWL.getOWLSubClassOfAxiom(kidney, some("part_of", cls(newClass + side + "_abdomen_half")))));
		}
		Set<String> names = names(extended);
		for (String helper : new String[] { "Refining_entity", "Selector", "Symmetry", "has_laterality" })
			assertFalse(helper, names.contains(helper));
	}

	@Test
	public void aClassWithTwoSelectorRestrictionsLosesItsNewSubclassesAgain() throws Exception {
		new Extend(copy("anatomy.owl"), copy("hierarchy.txt")).startLanraRex();

		Set<String> names = names(output());
		// In the same run Lung keeps its name but ends without sided subclasses, while Kidney
		// gains them.
		assertTrue(names.contains("Lung"));
		assertFalse(names.contains("Left_lung"));
		assertFalse(names.contains("Right_lung"));
		assertTrue(names.contains("Left_kidney"));
	}

	@Test
	public void editsOfTheLoadedOntologyAreSaved() throws Exception {
		Extend extend = new Extend(copy("anatomy.owl"), copy("hierarchy.txt"));
		OWLClass kidney = extend.factory.getOWLClass(URI.create(NS + "Kidney"));
		OWLClass organ = extend.factory.getOWLClass(URI.create(NS + "Organ"));
		OWLObjectProperty partOf = null, hasSelector = null;
		// Looks the properties up by short name, which the wrapper's toString gives for a named
		// entity; a name not in the ontology leaves its variable null.
		for (OWLObjectProperty property : extend.ontology.getReferencedObjectProperties()) {
			if (property.toString().equals("part_of"))
				partOf = property;
			if (property.toString().equals("has_selector"))
				hasSelector = property;
		}

		// Each call edits the loaded ontology; the checks below only see the edits after
		// saveOntology writes the file that output() rereads.
		extend.createSubclass(kidney, organ);
		extend.createSubProperty(partOf, hasSelector);
		extend.defineRange(partOf, organ);
		extend.defineFunctionalCharacteristic(partOf);
		extend.addRestrictionAxiom(organ, extend.factory.getOWLObjectSomeRestriction(partOf, kidney));
		extend.saveOntology();

		OWLOntology saved = output();
		org.semanticweb.owlapi.model.OWLObjectProperty part = OWL.getOWLObjectProperty(IRI.create(NS + "part_of"));
		assertTrue(saved.containsAxiom(OWL.getOWLSubClassOfAxiom(cls(NS + "Kidney"), cls(NS + "Organ"))));
		assertTrue(saved.containsAxiom(
				OWL.getOWLSubObjectPropertyOfAxiom(part, OWL.getOWLObjectProperty(IRI.create(NS + "has_selector")))));
		assertTrue(saved.containsAxiom(OWL.getOWLObjectPropertyRangeAxiom(part, cls(NS + "Organ"))));
		assertTrue(saved.containsAxiom(OWL.getOWLFunctionalObjectPropertyAxiom(part)));
		assertTrue(saved.containsAxiom(OWL.getOWLSubClassOfAxiom(cls(NS + "Organ"), some("part_of", cls(NS + "Kidney")))));
	}

	@Test
	public void searchOntologyFindsTheClassOfTheSameName() throws Exception {
		Extend extend = new Extend(copy("anatomy.owl"), copy("hierarchy.txt"));

		// The search matches on the short name, so a class under another namespace finds NS +
		// Kidney; Heart, which the ontology lacks, gives null.
		OWLClass found = extend.searchOntology(extend.factory.getOWLClass(URI.create("urn:other#Kidney")));
		assertEquals(extend.factory.getOWLClass(URI.create(NS + "Kidney")), found);
		assertNull(extend.searchOntology(extend.factory.getOWLClass(URI.create(NS + "Heart"))));
	}

	@Test
	public void aFailedExtensionReachesTheCaller() throws Exception {
		File hierarchy = folder.newFile("hierarchy.txt");
		Files.write(hierarchy.toPath(), "Laterality\n\tLeft\n".getBytes());
		Extend extend = new Extend(copy("anatomy.owl"), hierarchy.getPath());
		assertThrows(RuntimeException.class, extend::startLanraRex);
	}

	/**
	 * The missing file must surface from the constructor as the OWL API 2 style creation
	 * exception, before any run starts.
	 */
	@Test(expected = OWLOntologyCreationException.class)
	public void anUnreadableOntologyFailsTheConstructor() throws Exception {
		new Extend(new File(folder.getRoot(), "missing.owl").getPath(), copy("hierarchy.txt"));
	}

	@Test
	public void anUnreadableHierarchyAddsNoClassButStillRemovesTheHelpers() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is swapped for a buffer to catch the printed error, and restored in
		// finally so a throw does not leave later tests printing into it.
		PrintStream console = System.out;
		System.setOut(new PrintStream(printed));
		try {
			new Extend(copy("anatomy.owl"), new File(folder.getRoot(), "missing.txt").getPath()).startLanraRex();
		} finally {
			System.setOut(console);
		}

		// The unreadable hierarchy is only reported, not thrown: the run still saves an ontology
		// with the original classes, no sided subclasses and no helper entities.
		assertTrue(printed.toString().contains("File input error"));
		Set<String> names = names(output());
		assertTrue(names.contains("Kidney"));
		assertFalse(names.contains("Left_kidney"));
		assertFalse(names.contains("Selector"));
		assertFalse(names.contains("has_laterality"));
	}
}
