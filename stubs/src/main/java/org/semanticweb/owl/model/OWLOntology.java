/* Stand-in for OWL API 2 (not served by Maven Central): hands the work on to OWL API 3.4.10. */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.Set;

public class OWLOntology extends OWLObject {
	OWLOntology(org.semanticweb.owlapi.model.OWLOntology ontology) {
		super(ontology);
	}

	org.semanticweb.owlapi.model.OWLOntology owlapi3Ontology() {
		return (org.semanticweb.owlapi.model.OWLOntology) getOWLAPI3Object();
	}

	/** The logical URI. */
	public URI getURI() {
		return owlapi3Ontology().getOntologyID().getOntologyIRI().toURI();
	}

	public Set<OWLClass> getReferencedClasses() {
		return wrap(owlapi3Ontology().getClassesInSignature());
	}

	public Set<OWLObjectProperty> getReferencedObjectProperties() {
		return wrap(owlapi3Ontology().getObjectPropertiesInSignature());
	}

	/** The axioms about the class: its subclass, equivalent, disjoint and disjoint union axioms. */
	public Set<OWLAxiom> getAxioms(OWLClass cls) {
		return wrap(owlapi3Ontology().getAxioms((org.semanticweb.owlapi.model.OWLClass) cls.getOWLAPI3Object()));
	}
}
