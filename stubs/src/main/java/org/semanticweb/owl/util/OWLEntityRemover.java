/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.util;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyChange;

/** Gathers the changes that remove every axiom that uses the visited entities. */
public class OWLEntityRemover {
	private final org.semanticweb.owlapi.util.OWLEntityRemover remover;

	public OWLEntityRemover(OWLOntologyManager manager, Set<OWLOntology> ontologies) {
		Set<org.semanticweb.owlapi.model.OWLOntology> owlapi3Ontologies = new HashSet<org.semanticweb.owlapi.model.OWLOntology>();
		for (OWLOntology ontology : ontologies)
			owlapi3Ontologies.add((org.semanticweb.owlapi.model.OWLOntology) ontology.getOWLAPI3Object());
		remover = new org.semanticweb.owlapi.util.OWLEntityRemover(manager.getOWLAPI3Manager(), owlapi3Ontologies);
	}

	public void visit(OWLClass cls) {
		remover.visit((org.semanticweb.owlapi.model.OWLClass) cls.getOWLAPI3Object());
	}

	public void visit(OWLObjectProperty property) {
		remover.visit((org.semanticweb.owlapi.model.OWLObjectProperty) property.getOWLAPI3Object());
	}

	public List<OWLOntologyChange> getChanges() {
		return remover.getChanges();
	}

	public void reset() {
		remover.reset();
	}
}
